/*
 * Marks a field row as clickable and carries the callback for a tap on the row.
 * FieldSectionViewHolder tests for this type to set the row's clickable flag. Two instances are
 * equal only when their callbacks compare equal.
 */
package myprofile.sections;

import kotlin.jvm.functions.Function0;

public final class ClickableItem extends FieldConfig {

    public final Function0 onRootClick;

    public ClickableItem(Function0 onRootClick) {
        this.onRootClick = onRootClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClickableItem)) return false;
        Function0 onRootClick = ((ClickableItem)other).onRootClick;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.onRootClick, onRootClick);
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
