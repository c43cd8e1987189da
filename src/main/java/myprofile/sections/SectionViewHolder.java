package myprofile.sections;

import android.view.View;

import g3.s0_2;

/**
 * Base for all profile rows. bind is required; unbind does nothing unless a row holds listeners to
 * detach.
 */
public abstract class SectionViewHolder extends s0_2 {

    public SectionViewHolder(View root) {
        super(root);
    }

    public abstract void bind(ProfileSectionEntry profileSection);

    public void unbind() {
    }

}
