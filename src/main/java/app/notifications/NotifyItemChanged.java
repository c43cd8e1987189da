/*
 * ListUpdate that names a single changed position; instances with the same position are equal.
 */
package app.notifications;

public final class NotifyItemChanged extends ListUpdate {
    public final int position;

    public NotifyItemChanged(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof NotifyItemChanged)) {
            return false;
        } else {
            NotifyItemChanged other = (NotifyItemChanged) object;
            return position == other.position;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode of an int is the int itself, so position 3 hashes to 3 and toString
        // gives "NotifyItemChanged(position=3)".
        Integer hash = Integer.valueOf(Integer.hashCode(position));
        return hash.intValue();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotifyItemChanged(position=").append(position);
        sb.append(")");
        return sb.toString();
    }
}
