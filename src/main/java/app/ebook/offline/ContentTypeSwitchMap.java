/*
 * Maps each ContentType ordinal to a switch case number: AUDIOBOOK gives 1, EBOOK gives 2, and
 * every other ordinal stays 0.
 */
package app.ebook.offline;

import com.quadevo.voxa.data.models.ContentType;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$ContentType;

    static {
        int[] iArr = new int[ContentType.values().length];
        // Each assignment has its own try, so a missing enum constant leaves its slot at 0 and
        // class initialisation still completes.
        try {
            iArr[ContentType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContentType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$quadevo$voxa$data$models$ContentType = iArr;
    }
}
