package myprofile.sections;

import app.ui.binding.ComposeViewBindingBase6;

public final class ReferralSectionViewHolder extends SectionViewHolder {

    public final ComposeViewBindingBase6 binding;

    public ReferralSectionViewHolder(ComposeViewBindingBase6 binding) {
        super(binding.p0());
        this.binding = binding;
    }

    @Override
    public void bind(ProfileSectionEntry profileSection) {
        hb.d_2.G(profileSection, "profileSection");
        // Content is replaced on every bind, so a reused holder shows its current entry. Only a
        // ReferralSectionEntry passes the cast.
        this.binding.composeView.setContent(dc.i_2.e0(
                1365359268,
                new ReferralCardContent((ReferralSectionEntry)profileSection, 1),
                true
        ));
    }

}
