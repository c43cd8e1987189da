/*
 * A TITLE-type profile entry holding the heading text that TitleSectionViewHolder formats on bind.
 * Equality, hash code and the printed form depend on that text alone, so two titles with equal
 * text are equal entries.
 */
package myprofile.sections;

import app.network.PriceFormat;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

public final class TitleSectionEntry extends ProfileSectionEntry {

    public final PriceFormat title;

    /**
     * Accepts any PriceFormat, so a plain text such as the empty one used in ProfileViewModel
     * works as well as a string resource.
     */
    public TitleSectionEntry(PriceFormat title) {
        super(ProfileSectionEntryType.TITLE);
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TitleSectionEntry)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(title, ((TitleSectionEntry)other).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Title(title=");
        stringBuilder.append(title);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
