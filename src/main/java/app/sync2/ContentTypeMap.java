/*
 * Static lookup from a ContentType ordinal to a switch index: AUDIOBOOK maps to 1, EBOOK to 2 and
 * any other constant to 0. If a constant is missing at runtime, its NoSuchFieldError is ignored
 * and its slot stays 0.
 */
package app.sync2;

import com.quadevo.voxa.data.models.ContentType;

public abstract class ContentTypeMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$ContentType;

    static {
        int[] iArr = new int[ContentType.values().length];
        try {
            iArr[ContentType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContentType.EBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$quadevo$voxa$data$models$ContentType = iArr;
    }
}
