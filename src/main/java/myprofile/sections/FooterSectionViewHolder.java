/*
 * Shows a footer entry by formatting its text with the row's context and putting the result into
 * the binding's single text view. It keeps no listeners, so it relies on the default empty unbind.
 */
package myprofile.sections;

import app.ui.binding.SingleTextBindingBase;

import android.content.Context;

public final class FooterSectionViewHolder extends SectionViewHolder {

    public final SingleTextBindingBase binding;

    public FooterSectionViewHolder(SingleTextBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ProfileSectionEntry profileSection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileSection, "profileSection");
        SingleTextBindingBase binding = this.binding;
        Context context = binding.getRoot().getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        binding.textView.setText(((FooterSectionEntry)profileSection).text.format(context));
    }

}
