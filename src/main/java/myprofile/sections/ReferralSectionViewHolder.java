/*
 * Shows a referral entry by replacing the holder's compose view content with content built from
 * that entry, so each bind discards whatever the previous entry drew.
 */
package myprofile.sections;

import app.ui.binding.ComposeViewBindingBase6;

public final class ReferralSectionViewHolder extends SectionViewHolder {

    public final ComposeViewBindingBase6 binding;

    public ReferralSectionViewHolder(ComposeViewBindingBase6 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ProfileSectionEntry profileSection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileSection, "profileSection");
        this.binding.composeView.setContent(
                new ReferralCardContent((ReferralSectionEntry)profileSection, 1).getContent()
        );
    }

}
