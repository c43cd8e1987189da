/*
 * A FOOTER-type profile entry holding one text, which FooterSectionViewHolder formats with the
 * view's context. Equality, hash code and the printed form all depend on that text alone.
 */
package myprofile.sections;

import app.network.PriceFormat;
import app.network.StringResource;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

public final class FooterSectionEntry extends ProfileSectionEntry {

    public final PriceFormat text;

    public FooterSectionEntry(StringResource text) {
        super(ProfileSectionEntryType.FOOTER);
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FooterSectionEntry)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(text, ((FooterSectionEntry)other).text);
    }

    @Override
    public int hashCode() {
        // Uses only the text, matching equals.
        return text.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Footer(text=");
        stringBuilder.append(text);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
