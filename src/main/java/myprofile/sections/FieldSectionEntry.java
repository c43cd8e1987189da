/*
 * A FIELD-type profile entry made of a main text, an optional secondary text and a FieldConfig
 * that decides whether the row is clickable or switchable. FieldSectionViewHolder formats both
 * texts with the view's context when it binds the row.
 */
package myprofile.sections;

import app.network.PriceFormat;
import app.network.StringResource;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

public final class FieldSectionEntry extends ProfileSectionEntry {

    public final PriceFormat text;

    public final PriceFormat secondaryText;

    public final FieldConfig config;

    /**
     * A mutable badge number that is read on each bind, and only values above zero are shown. It
     * is left out of equals, hashCode and toString, so two entries that differ only in badge count
     * compare equal.
     */
    public Integer badgeCount;

    public FieldSectionEntry(StringResource text, PriceFormat secondaryText, FieldConfig config) {
        super(ProfileSectionEntryType.FIELD);
        this.text = text;
        this.secondaryText = secondaryText;
        this.config = config;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true; 
        if (!(other instanceof FieldSectionEntry)) return false;
        PriceFormat text = ((FieldSectionEntry)other).text;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, text)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(secondaryText, ((FieldSectionEntry)other).secondaryText)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(config, ((FieldSectionEntry)other).config);
    }

    @Override
    public int hashCode() {
        // Combines the three parts as 31*(31*text + secondary) + config, with a null secondary
        // text counting as 0.
        return (31 * (31 * text.hashCode() + (secondaryText == null ? 0 : secondaryText.hashCode()))) + config.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Field(text=");
        stringBuilder.append(text);
        stringBuilder.append(", secondaryText=");
        stringBuilder.append(secondaryText);
        stringBuilder.append(", config=");
        stringBuilder.append(config);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
