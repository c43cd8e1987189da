/*
 * Holds a list, a separator, a weight, a label and a tag, but hashes only the separator, tag and
 * label. The list and the weight therefore never change the hash code.
 */
package model;

import hashing.HashUtils;

import java.util.ArrayList;
import java.util.List;

public final class CacheKey {
    public final List items;
    public final char separator;
    public final double weight;
    public final String label;
    public final String tag;

    public CacheKey(ArrayList items, char separator, double weight, String label, String tag) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final int hashCode() {
        return combineHash(this.separator, this.tag, this.label);
    }

    public static int combineHash(char separator, String tag, String label) {
        // The separator is scaled by 31 before it goes into the combine step, then the label's
        // hash is added; a null label throws NullPointerException here.
        int hash = HashUtils.combine(tag, separator * 31, 31) + label.hashCode();
        return hash;
    }
}
