/*
 * Helpers that build maps from Pairs, sequences or other maps, and merge or copy maps. Several
 * builders return the shared AnalyticsEvent.INSTANCE when there are no entries, some one-entry
 * results come from Intrinsics.singleEntryMap or mapOfPair, and larger ones are insertion-ordered
 * LinkedHashMaps; wherever a key repeats, the later value replaces the earlier one.
 */
package app.collections;

import core.Pair;
import app.util.Intrinsics;
import sequences.TransformSequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapsKt extends Intrinsics {
    public static final HashMap hashMapOf(Pair... pairArr) {
        HashMap hashMap = new HashMap(Intrinsics.capacityFor(pairArr.length));
        putPairs(hashMap, pairArr);
        return hashMap;
    }

    public static final LinkedHashMap linkedMapOf(Pair... pairArr) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(Intrinsics.capacityFor(pairArr.length));
        putPairs(linkedHashMap, pairArr);
        return linkedHashMap;
    }

    public static final Map mapOf(Pair... pairArr) {
        Map emptyMap;
        if (pairArr.length > 0) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(Intrinsics.capacityFor(pairArr.length));
            emptyMap = linkedHashMap;
            putPairs(linkedHashMap, pairArr);
        } else {
            emptyMap = AnalyticsEvent.INSTANCE;
        }
        return emptyMap;
    }

    public static final Map optimizeReadOnlyMap(LinkedHashMap hashMap) {
        int size = hashMap.size();
        Map hashMap2 = hashMap;
        // The given map is returned unchanged when it has two or more entries; zero or one entry
        // swaps it for a smaller map.
        if (size != 0) {
            if (size == 1) {
                hashMap2 = Intrinsics.singleEntryMap(hashMap);
            }
        } else {
            hashMap2 = AnalyticsEvent.INSTANCE;
        }
        return hashMap2;
    }

    public static final LinkedHashMap plusMap(Map map, Map map2) {
        Intrinsics.requireParam(map, "<this>");
        Intrinsics.requireParam(map2, "map");
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        // Entries of the second map replace equal keys from the first: {a=1} plus {a=2, b=3} gives
        // {a=2, b=3}.
        linkedHashMap.putAll(map2);
        return linkedHashMap;
    }

    public static final Map plusPair(Map map, Pair pair) {
        Intrinsics.requireParam(map, "<this>");
        // An empty receiver skips the copy and yields a single-entry map; otherwise the pair is
        // put into a copy, replacing any value under the same key.
        if (map.isEmpty()) {
            return Intrinsics.mapOfPair(pair);
        }
        LinkedHashMap hashMap = new LinkedHashMap(map);
        hashMap.put(pair.first, pair.second);
        return hashMap;
    }

    public static final void putAllPairs(ArrayList arrayList, Map map) {
        Intrinsics.requireParam(map, "<this>");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            map.put(pair.first, pair.second);
        }
    }

    public static final void putPairs(HashMap hashMap, Pair[] pairArr) {
        for (Pair pair : pairArr) {
            hashMap.put(pair.first, pair.second);
        }
    }

    public static final Map toMapOrEmpty(Map map) {
        Intrinsics.requireParam(map, "<this>");
        int size = map.size();
        // Zero entries give AnalyticsEvent.INSTANCE, one gives singleEntryMap, and more give a
        // LinkedHashMap copy.
        return size != 0 ? size != 1 ? toMutableMap(map) : Intrinsics.singleEntryMap(map) : AnalyticsEvent.INSTANCE;
    }

    public static final Map associateMap(TransformSequence transformSequence) {
        LinkedHashMap hashMap = new LinkedHashMap();
        // Each source element is passed through transform to get a Pair, then the built map is
        // shrunk by optimizeReadOnlyMap.
        for (Iterator it = transformSequence.source.iterator(); it.hasNext();) {
            Object obj = it.next();
            Pair pair = (Pair) transformSequence.transform.invoke(obj);
            hashMap.put(pair.first, pair.second);
        }
        return optimizeReadOnlyMap(hashMap);
    }

    public static final Map pairsToMap(ArrayList arrayList) {
        Map emptyMap;
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                // Two or more pairs go into a LinkedHashMap sized by capacityFor for the pair
                // count.
                emptyMap = new LinkedHashMap(Intrinsics.capacityFor(arrayList.size()));
                putAllPairs(arrayList, emptyMap);
            } else {
                emptyMap = Intrinsics.mapOfPair((Pair) arrayList.get(0));
            }
        } else {
            emptyMap = AnalyticsEvent.INSTANCE;
        }
        return emptyMap;
    }

    public static final LinkedHashMap toMutableMap(Map map) {
        Intrinsics.requireParam(map, "<this>");
        return new LinkedHashMap(map);
    }

    public static Object getOrThrow(Map map, Object obj) {
        Intrinsics.requireParam(map, "<this>");
        // A MapWithDefault answers missing keys with its defaultValue instead of throwing.
        if (map instanceof MapWithDefault && !map.containsKey(obj)) {
            return ((MapWithDefault) map).defaultValue();
        }
        Object obj2 = map.get(obj);
        // A null from get is ambiguous, so containsKey tells a key mapped to null apart from a
        // missing one: for {a=null}, key a returns null while key b throws NoSuchElementException.
        if (obj2 != null || map.containsKey(obj)) {
            return obj2;
        }
        throw new NoSuchElementException("Key " + obj + " is missing in the map.");
    }
}
