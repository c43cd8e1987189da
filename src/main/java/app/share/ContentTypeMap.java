/*
 * Builds a table from each ContentType ordinal to a switch case number: AUDIOBOOK 1, EBOOK 2,
 * SERIAL 3, any other constant 0.
 */
package app.share;

import com.quadevo.voxa.data.models.ContentType;

public abstract class ContentTypeMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$ContentType;

    static {
        int[] ordinals = new int[ContentType.values().length];
        // A constant missing from the enum at run time throws NoSuchFieldError, and the empty
        // catch leaves its slot at 0.
        try {
            ordinals[ContentType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentType.SERIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$ContentType = ordinals;
    }
}
