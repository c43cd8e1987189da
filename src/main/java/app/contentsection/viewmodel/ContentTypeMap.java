/*
 * Builds a table indexed by ContentType ordinal that gives AUDIOBOOK, EBOOK and SERIAL the case
 * numbers 1, 2 and 3, so a switch can branch on these small ints.
 */
package app.contentsection.viewmodel;

import com.quadevo.voxa.data.models.ContentType;

// Ordinal lookup table for switches over ContentType.
public abstract class ContentTypeMap {

    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$ContentType;

    static {
        int[] table = new int[ContentType.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed and leaves only that
        // slot at 0.
        try {
            table[ContentType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ContentType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[ContentType.SERIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$ContentType = table;
    }
}
