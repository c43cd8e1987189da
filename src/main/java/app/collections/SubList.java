/*
 * A fixed-length window onto another read-only list, starting at fromIndex; the bounds are checked
 * against the parent's count once, at construction, and each get reads the parent directly.
 */
package app.collections;

import core.RangeChecks;
import app.util.Intrinsics;
import util.HashUtils;

import java.util.RandomAccess;

public final class SubList extends AbstractReadOnlyList implements RandomAccess {
    public final int fromIndex;
    public final AbstractReadOnlyList list;
    public final int size;

    public SubList(AbstractReadOnlyList abstractReadOnlyList, int fromIndex, int toIndex) {
        Intrinsics.requireParam(abstractReadOnlyList, "list");
        this.list = abstractReadOnlyList;
        this.fromIndex = fromIndex;
        RangeChecks.checkBounds(fromIndex, toIndex, abstractReadOnlyList.count());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int count() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        // Indexes are relative to the window: with fromIndex 2, get(1) reads parent element 3, and
        // any index outside 0 until size throws.
        if (i >= 0 && i < i2) {
            return this.list.get(this.fromIndex + i);
        }
        throw new IndexOutOfBoundsException(HashUtils.joinParts("index: ", i, ", size: ", i2));
    }
}
