/*
 * Builds a table indexed by SectionType ordinal that gives the eight constants from SERIAL through
 * COLLECTION the case numbers 1 to 8 in listed order; every other slot stays 0.
 */
package app.contentsection.viewmodel;

import com.quadevo.voxa.data.models.SectionType;

// Ordinal lookup table for switches over SectionType.
public abstract class SectionTypeMap {

    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SectionType;

    static {
        // Sized from values() so every ordinal indexes safely, including constants with no case.
        int[] table = new int[SectionType.values().length];
        // Each assignment is guarded alone, so a constant absent at run time leaves only its own
        // slot at 0 while the rest still fill in.
        try {
            table[SectionType.SERIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.AUTHOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.NARRATOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.PUBLISHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.BOOK_STORE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.SUBCATEGORY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.CONTENT_SECTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[SectionType.COLLECTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SectionType = table;
    }
}
