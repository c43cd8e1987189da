/*
 * Wraps a list of items as the grid form of a ListLayout, a value type whose equality, hash and
 * text form all come from that list alone.
 */
package app.compose.player;

import java.util.ArrayList;
import java.util.List;
import app.util.Intrinsics;

public final class AsGridLayout implements ListLayout {
    public final List items;

    public AsGridLayout(final ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AsGridLayout)) {
            return false;
        }
        // An AsListLayout holding the same items is still unequal, because of the type check
        // above.
        if (!Intrinsics.areEqual((Object)this.items, (Object)((AsGridLayout)o).items)) {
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
        return "AsGrid(items=" + this.items + ')';
    }
}
