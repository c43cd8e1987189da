/*
 * Base for read-only Lists whose index-based mutators throw UnsupportedOperationException, while
 * equality, hashing and searching are built on iterators, so a subclass supplies element access
 * and its size. Sublists and list iterators are view objects that read back through this list.
 */
package app.collections;

import app.util.Intrinsics;
import iterators.KindIterator;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList extends ReadOnlyCollection implements List {
    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List list = (List) other;
        Intrinsics.requireParam(list, "other");
        // Sizes are compared first, so the paired walk below can call it2.next() without running
        // past the end of the other list.
        if (size() != list.size()) {
            return false;
        }
        Iterator it2 = list.iterator();
        Iterator it = iterator();
        while (it.hasNext()) {
            if (!Intrinsics.equalValues(it.next(), it2.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as java.util.List hashCode: starting at 1, each element multiplies
        // by 31 and adds its hash, with null adding 0. For two elements with hashes 2 and 5 that
        // is (31+2)*31+5 = 1028, and an empty list hashes to 1.
        Iterator it = iterator();
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            if (Intrinsics.equalValues(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new KindIterator(7, this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Starts after the last element and walks backwards; after previous() returns a match,
        // nextIndex() is that element's index, so the last occurrence is the one found first.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (Intrinsics.equalValues(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int i, int i2) {
        return new SubList(this, i, i2);
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }
}
