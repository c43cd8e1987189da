/*
 * Base for read-only iterators that produce elements lazily: a subclass's computeNext stores the
 * element in nextValue and sets state to Ready, and hasNext and next pass every element through
 * those two fields.
 */
package app.collections;

import markers.IteratorMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator implements Iterator, IteratorMarker {
    public Object nextValue;
    public IteratorState state = IteratorState.NotReady;

    public abstract void computeNext();

    @Override
    public final boolean hasNext() {
        boolean z;
        IteratorState state = this.state;
        IteratorState state2 = IteratorState.Failed;
        if (state != state2) {
            int ordinal = state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 2) {
                    // Marking the state Failed first means that if computeNext throws or never
                    // updates the state, the next hasNext call fails its requirement instead of
                    // repeating the work.
                    this.state = state2;
                    computeNext();
                    if (this.state == IteratorState.Ready) {
                        z = true;
                        return z;
                    }
                }
            } else {
                z = true;
                return z;
            }
            z = false;
            return z;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Clearing the state here hands each stored value out once.
            this.state = IteratorState.NotReady;
            return this.nextValue;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
