/*
 * Builds a table indexed by ListDeepLinkTypePath ordinal that gives undefined, list and
 * subcategories the case numbers 1, 2 and 3; every other slot stays 0.
 */
package app.contentsection.viewmodel;

import com.quadevo.voxa.core.listFragment.ListDeepLinkTypePath;

// Ordinal lookup table for switches over ListDeepLinkTypePath.
public abstract class ListDeepLinkTypeMap {

    public static final int[] $SwitchMap$com$quadevo$voxa$core$listFragment$ListDeepLinkTypePath;

    static {
        int[] table = new int[ListDeepLinkTypePath.values().length];
        // Each assignment is guarded alone, so a constant absent at run time leaves only its own
        // slot at 0.
        try {
            table[ListDeepLinkTypePath.undefined.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ListDeepLinkTypePath.list.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[ListDeepLinkTypePath.subcategories.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$core$listFragment$ListDeepLinkTypePath = table;
    }
}
