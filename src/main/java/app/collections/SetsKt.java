/*
 * Computes set difference and union into newly built sets, most of them LinkedHashSets that keep
 * the receiver's iteration order with any added elements after it.
 */
package app.collections;

import app.util.Intrinsics;
import sets.SetsBase;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetsKt extends SetsBase {
    public static final LinkedHashSet minusElement(Set set, Object obj) {
        Intrinsics.requireParam(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(Intrinsics.capacityFor(set.size()));
        boolean z = false;
        for (Object obj2 : set) {
            boolean z2 = true;
            // The flag limits removal to the first element equal to obj; every later element is
            // kept even if equal.
            if (!z && Intrinsics.equalValues(obj2, obj)) {
                z = true;
                z2 = false;
            }
            if (z2) {
                linkedHashSet.add(obj2);
            }
        }
        return linkedHashSet;
    }

    public static final Set minusSet(Set set, Iterable iterable) {
        Intrinsics.requireParam(set, "<this>");
        Intrinsics.requireParam(iterable, "elements");
        Collection asCollection = CollectionsHelper.asCollection(iterable);
        // With nothing to remove, the result is just a set copy of the receiver.
        if (asCollection.isEmpty()) {
            return IterableConversions.toSetCopy((Iterable) set);
        }
        // When the elements form a Set, the receiver is filtered with contains; otherwise the
        // receiver is copied and removeAll drops every element found in the collection.
        if (asCollection instanceof Set) {
            Iterable iterable2 = (Iterable) set;
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            for (Object obj : iterable2) {
                if (!asCollection.contains(obj)) {
                    linkedHashSet.add(obj);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet2 = new LinkedHashSet((Collection) set);
        linkedHashSet2.removeAll(asCollection);
        return linkedHashSet2;
    }

    public static final LinkedHashSet plusElement(Set set, Object obj) {
        Intrinsics.requireParam(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(Intrinsics.capacityFor(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    public static final LinkedHashSet plusSet(Set set, Iterable iterable) {
        Intrinsics.requireParam(set, "<this>");
        Intrinsics.requireParam(iterable, "elements");
        int size;
        // Capacity is estimated from both sizes when the elements are a Collection, else from
        // twice the set size: 3 set elements and a 4-element list give capacityFor(7), while 3
        // elements and an unsized iterable give capacityFor(6).
        if (iterable instanceof Collection) {
            size = ((Collection) iterable).size() + set.size();
        } else {
            size = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(Intrinsics.capacityFor(size));
        linkedHashSet.addAll((Collection) set);
        CollectionsHelper.addAllTo(iterable, linkedHashSet);
        return linkedHashSet;
    }
}
