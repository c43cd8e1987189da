/*
 * Adapts an ArrayList to AbstractMutableList by storing that same list, not a copy, and validating
 * every index with CollectionsHelper before delegating. Iterators walk this wrapper through
 * IndexedListIterator rather than the inner list's own iterator.
 */
package app.collections;

import lists.IndexedListIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MutableListWrapper extends AbstractMutableList {
    public final List list;

    public MutableListWrapper(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final void add(int i, Object obj) {
        // Insertion uses checkPositionIndex, whereas get, set and removeAt use checkElementIndex.
        this.list.add(CollectionsHelper.checkPositionIndex(i, this), obj);
    }

    @Override
    public final Object get(int i) {
        return this.list.get(CollectionsHelper.checkElementIndex(i, this));
    }

    @Override
    public final Iterator iterator() {
        return new IndexedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new IndexedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new IndexedListIterator(this, i);
    }

    @Override
    public final Object removeAt(int i) {
        return this.list.remove(CollectionsHelper.checkElementIndex(i, this));
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.list.set(CollectionsHelper.checkElementIndex(i, this), obj);
    }

    @Override
    public final int count() {
        return this.list.size();
    }

    @Override
    public final void clear() {
        // Clears the stored inner list itself, so the caller that supplied it sees the change too.
        this.list.clear();
    }
}
