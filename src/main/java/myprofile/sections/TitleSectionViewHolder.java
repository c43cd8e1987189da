package myprofile.sections;

import app.ui.binding.StringTextBindingBase;

import android.content.Context;

import androidx.databinding.j_2;

public final class TitleSectionViewHolder extends SectionViewHolder {

    public final StringTextBindingBase binding;

    public TitleSectionViewHolder(StringTextBindingBase binding) {
        super(binding.p0());
        this.binding = binding;
    }

    @Override
    public void bind(ProfileSectionEntry profileSection) {
        hb.d_2.G(profileSection, "profileSection");
        j_2 binding = this.binding;
        Context context = binding.i.getContext();
        hb.d_2.F(context, "getContext(...)");
        // Resolved with the row's context on each bind. Only a TitleSectionEntry passes the cast.
        binding.A0(19, ((TitleSectionEntry)profileSection).title.format(context));
    }

}
