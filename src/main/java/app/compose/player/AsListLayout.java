/*
 * Wraps a content item list as the list form of a ListLayout, with equality, hash and text form
 * taken only from that list.
 */
package app.compose.player;

import java.util.List;
import lists.ContentItemModelList;
import app.util.Intrinsics;

public final class AsListLayout implements ListLayout {
    public final List items;

    public AsListLayout(final ContentItemModelList items) {
        // The list is checked for null before it is stored, since hashCode later dereferences it
        // with no check of its own.
        Intrinsics.checkNotNullParameter((Object)items, "items");
        this.items = items;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AsListLayout)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.items, (Object)((AsListLayout)o).items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return "AsList(items=" + this.items + ')';
    }
}
