/*
 * Base for profile list rows; its type tag picks the adapter's view type and therefore the view
 * holder.
 */
package myprofile.sections;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

public abstract class ProfileSectionEntry {

    public final ProfileSectionEntryType type;

    public ProfileSectionEntry(ProfileSectionEntryType type) {
        this.type = type;
    }

}
