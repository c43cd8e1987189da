/*
 * A profile event carrying one list position. Two events are equal exactly when their positions
 * match, and the hash and printed form depend on that position only; for example, index 4 prints
 * as NotifyItemChanged(index=4).
 */
package myprofile.sections;

public final class NotifyItemChanged extends ProfileEvent {

    public final int index;

    public NotifyItemChanged(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotifyItemChanged)) return false;
        return index == ((NotifyItemChanged)other).index;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(index);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("NotifyItemChanged(index=");
        stringBuilder.append(index);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
