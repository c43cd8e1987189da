/*
 * Presents either a plain List or the groups of a regex match as one read-only list, with kind
 * fixed by the constructor (0 for a List, 1 for a MatcherHolder) and each method switching on it.
 * For a List it checks indexes and delegates; for a match each element is the text of one group.
 */
package app.collections;

import lists.IndexedListIterator;
import regex.MatcherHolder;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListOrMatcherView extends AbstractReadOnlyList {
    public final int kind;
    public final Object source;

    public ListOrMatcherView(List list) {
        this.kind = 0;
        this.source = list;
    }

    @Override
    public final int count() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((List) obj).size();
            default:
                // Group 0 is counted alongside the capture groups, so a pattern with two groups
                // gives three elements.
                return ((MatcherHolder) obj).matcher.groupCount() + 1;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 1:
                // Match elements are always Strings, so any other type is answered at once without
                // a scan.
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.kind) {
            case 1:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // List views iterate through an IndexedListIterator over this view; match views
                // keep the inherited iterator.
                return listIterator(0);
            default:
                return super.iterator();
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 1:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.kind) {
            case 0:
                return listIterator(0);
            default:
                return super.listIterator();
        }
    }

    public ListOrMatcherView(MatcherHolder matcherHolder) {
        this.kind = 1;
        this.source = matcherHolder;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.kind;
        Object obj = this.source;
        switch (i2) {
            case 0:
                // The index is checked against this view before the wrapped list is read.
                return ((List) obj).get(CollectionsHelper.checkElementIndex(i, this));
            default:
                String group = ((MatcherHolder) obj).matcher.group(i);
                // A null group is shown as an empty string, so match elements are never null.
                return group == null ? "" : group;
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.kind) {
            case 0:
                return new IndexedListIterator(this, i);
            default:
                return new ReadOnlyListIterator(this, i);
        }
    }
}
