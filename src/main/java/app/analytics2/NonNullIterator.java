/*
 * Iterates over the positions in an ArrayValue's elements list that hold non-null entries,
 * yielding each index as a NumberValue. hasNext scans forward from the cursor without moving it.
 * next skips nulls, returns the index it finds and leaves the cursor just past it.
 */
package app.analytics2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NonNullIterator implements Iterator {
    public int index;
    public final ArrayValue list;

    public NonNullIterator(ArrayValue arrayValue) {
        this.list = arrayValue;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        int i = this.index;
        while (true) {
            ArrayValue arrayValue = this.list;
            if (i >= arrayValue.elements.size()) {
                return false;
            }
            if (arrayValue.elements.get(i) != null) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final NumberValue next() {
        // Throws at once when the cursor is past the end, then scans forward. For elements [a,
        // null, b], successive calls return 0 and then 2, after which hasNext reports false; a
        // list holding only nulls yields nothing.
        if (this.index >= this.list.elements.size()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        while (true) {
            ArrayList elements = this.list.elements;
            if (i < elements.size()) {
                if (elements.get(i) != null) {
                    this.index = i;
                    // Returns the current index and moves past it.
                    return new NumberValue((double) this.index++);
                }
                i++;
            } else {
                throw new NoSuchElementException();
            }
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
