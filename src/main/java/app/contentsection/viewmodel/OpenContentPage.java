/*
 * List event asking for a content item's page; it wraps one non-null ContentItem, and two events
 * are equal when their items are equal.
 */
package app.contentsection.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.ContentItem;

public final class OpenContentPage extends ListEvent {

    public final ContentItem item;

    public OpenContentPage(ContentItem item) {
        super();
        // Rejecting null here lets equals and hashCode use item with no null check.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenContentPage)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.item, ((OpenContentPage) other).item);
        }
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenContentPage(item=" + this.item + ')';
    }
}
