/*
 * Shows a title entry by formatting its text with the row's context and setting the result as a
 * variable of the title binding, where the layout picks it up.
 */
package myprofile.sections;

import app.ui.binding.StringTextBindingBase;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

public final class TitleSectionViewHolder extends SectionViewHolder {

    public final StringTextBindingBase binding;

    public TitleSectionViewHolder(StringTextBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ProfileSectionEntry profileSection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileSection, "profileSection");
        // setVariable is declared on ViewDataBinding, so the general type is enough here.
        ViewDataBinding binding = this.binding;
        Context context = binding.getRoot().getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        binding.setVariable(19, ((TitleSectionEntry)profileSection).title.format(context));
    }

}
