/*
 * Draws each password rule as a row. The rule item is handed to the layout, and then the row's
 * description view gets a start icon chosen by whether the rule is met and a text and icon colour
 * chosen by whether the rule is flagged as an error. The two choices are independent, so an unmet
 * rule after a failed submit shows the unmet icon tinted with the error colour.
 */
package myprofile.sections;

import app.ui.binding.PasswordRequirementBindingBase;
import app.ui.fragment.BindingListAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordRequirementBinder extends BindingListAdapter {

    public PasswordRequirementBinder() {
        // The layout resource inflated for every row.
        super(2131558542);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        // The row's rule (its text); the layout's only variable, which the binding takes under any id.
        binding.setVariable(0, item);
        TextView descriptionView = ((PasswordRequirementBindingBase)binding).descriptionView;
        Intrinsics.checkNotNull(descriptionView);
        Context context;
        int drawableIcon;
        if (((PasswordRequirementItem)item).getChecked()) {
            context = descriptionView.getContext();
            drawableIcon = 2131231132;
        } else {
            context = descriptionView.getContext();
            drawableIcon = 2131231133;
        }

        // The icon goes into the left slot, which is index 0 of getCompoundDrawables below, so the
        // tint reaches the icon just set.
        Drawable drawable = ContextCompat.getDrawable(context, drawableIcon);
        descriptionView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Each branch uses one colour for both the text and the icon tint, so the two stay
        // matched.
        if (((PasswordRequirementItem)item).getError()) {
            int color = descriptionView.getContext().getColor(2131099792);
            descriptionView.setTextColor(color);
            Drawable[] compoundDrawables = descriptionView.getCompoundDrawables();
            Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
            Drawable startDrawable = (Drawable)ArraysKt.getOrNull(compoundDrawables, 0);
            if (startDrawable != null) {
                startDrawable.setTint(color);
            }
        } else {
            int color = descriptionView.getContext().getColor(2131100307);
            descriptionView.setTextColor(color);
            Drawable[] compoundDrawables = descriptionView.getCompoundDrawables();
            Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
            Drawable startDrawable = (Drawable)ArraysKt.getOrNull(compoundDrawables, 0);
            if (startDrawable != null) {
                startDrawable.setTint(color);
            }
        }
    }
}
