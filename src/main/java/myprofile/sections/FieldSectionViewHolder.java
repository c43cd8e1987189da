/*
 * Binds a FieldSectionEntry into a setting-row binding. It formats the texts with the row's
 * context, turns the badge count into a string, sets flags from the type of the entry's config,
 * and wires the click and switch listeners. The switch listener set in bind is removed again in
 * unbind, which the adapter calls when the view is recycled.
 */
package myprofile.sections;

import app.network.PriceFormat;
import app.ui.binding.SettingRowBindingBase;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

public final class FieldSectionViewHolder extends SectionViewHolder {

    public static final int DEFAULT_VALUE;

    public final SettingRowBindingBase binding;

    static {
        DEFAULT_VALUE = 0;
    }

    public FieldSectionViewHolder(SettingRowBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ProfileSectionEntry profileSection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileSection, "profileSection");
        SettingRowBindingBase binding = this.binding;
        FieldSectionEntry field = (FieldSectionEntry)profileSection;
        Context context = binding.getRoot().getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        binding.setVariable(21, field.text.format(context));
        String value;
        PriceFormat secondaryText = field.secondaryText;

        // A missing secondary text, or one that formats to null, becomes an empty string, so this
        // binding variable never receives null.
        if (secondaryText != null) {
            Context context1 = this.binding.getRoot().getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
            String secondaryTextString = secondaryText.format(context1);
            value = secondaryTextString != null ? secondaryTextString : "";
        } else {
            value = "";
        }
        binding.setVariable(17, value);
        Integer bageCount = field.badgeCount;
        // only positive counts are shown as a badge
        if (bageCount != null) {
            if (bageCount <= 0) {
                bageCount = null;
            }
        } else {
            bageCount = null;
        }
        // Example: a count of 3 binds "3", while a count of 0, a negative count or null each bind
        // an empty string.
        if (bageCount != null) {
            String val = bageCount.toString();
            value = val != null ? val : "";
        } else {
            value = "";
        }
        binding.setVariable(3, value);
        binding.setVariable(19, "");
        FieldConfig config = field.config;
        // Only a ClickableItem sets the clickable flag and only a SwitchableItem sets the
        // switchable flag; any other config leaves both false.
        boolean isClickableInstanceof = config instanceof ClickableItem;
        binding.setVariable(2, isClickableInstanceof);
        boolean isCheckboxOrSwitchable = config instanceof SwitchableItem;
        binding.setVariable(18, isCheckboxOrSwitchable);
        binding.setVariable(15, new FieldSectionClickListener(field, this));
        SwitchCompat switchComp = binding.toggle;
        // The stored value is applied before the new listener is attached, so this field's
        // listener is not called for the restored state.
        if (isCheckboxOrSwitchable) {
            switchComp.setChecked(((SwitchableItem)config).value);
        }
        switchComp.setOnCheckedChangeListener(new FieldSwitchListener(field));
    }

    @Override
    public void unbind() {
        // Detaching the listener stops a recycled switch from reporting changes to the field it
        // was last bound to.
        this.binding.toggle.setOnCheckedChangeListener(null);
    }

}
