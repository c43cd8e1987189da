/*
 * Holds a title, subtitle and value, each of which may be null, in final fields and compares them
 * field by field. toString labels it ItemProfileFieldViewModel.
 */
package myprofile.sections;

public final class ProfileFieldViewModel {

    public final String title;

    public final String subtitle;

    public final String value;

    public ProfileFieldViewModel(String title, String subtitle, String value) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileFieldViewModel)) return false;
        ProfileFieldViewModel profileFieldViewModel = (ProfileFieldViewModel)other;
        // areEqual treats two nulls as equal, so fields that are null on both sides still match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, profileFieldViewModel.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(subtitle, profileFieldViewModel.subtitle)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(value, profileFieldViewModel.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in order as 31*previous + hash, with null counting as 0. With all
        // three null the result is 0, and swapping the title and subtitle values generally changes
        // the result.
        int result = 0;
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
        return 31 * result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ItemProfileFieldViewModel(title=");
        stringBuilder.append(title);
        stringBuilder.append(", subtitle=");
        stringBuilder.append(subtitle);
        stringBuilder.append(", value=");
        stringBuilder.append(value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
