/*
 * Common base for profile rows: bind must be implemented, and unbind is an empty default that the
 * adapter calls on recycling.
 */
package myprofile.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder {

    public SectionViewHolder(View root) {
        super(root);
    }

    public abstract void bind(ProfileSectionEntry profileSection);

    public void unbind() {
    }

}
