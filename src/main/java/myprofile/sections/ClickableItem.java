package myprofile.sections;

/**
 * Config for a tappable row. Equality and hash depend only on the callback, and hashCode
 * dereferences it, so onRootClick must be non-null.
 */
public final class ClickableItem extends hb.d_2 {

    public final lc.a_2 onRootClick;

    public ClickableItem(lc.a_2 onRootClick) {
        this.onRootClick = onRootClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClickableItem)) return false;
        lc.a_2 onRootClick = ((ClickableItem)other).onRootClick;
        return hb.d_2.u(this.onRootClick, onRootClick);
    }

    @Override
    public int hashCode() {
        return onRootClick.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Clickable(onRootClick=");
        stringBuilder.append(onRootClick);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
