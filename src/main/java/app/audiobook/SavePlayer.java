/*
 * An immutable player action holding one ContentItem, with value equality: two instances are equal
 * when their items are equal under Intrinsics.areEqual, and both hash and text come from the item.
 */
package app.audiobook;

import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.ContentItem;

public final class SavePlayer extends PlayerAction {
    public final ContentItem contentItem;
    public SavePlayer(ContentItem contentItem) {
        this.contentItem = contentItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavePlayer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentItem, ((SavePlayer) obj).contentItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // equals tolerates a null item through Intrinsics.areEqual, but this call throws
        // NullPointerException when contentItem is null.
        return this.contentItem.hashCode();
    }

    @Override
    public final String toString() {
        return "SavePlayer(contentItem=" + this.contentItem + ")";
    }
}
