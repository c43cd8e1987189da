/*
 * Fills, at class initialization, an array indexed by download indicator Type ordinal:
 * NOT_HIGHLIGHTED, HIGHLIGHTED and ERROR map to 1, 2 and 3, and any other ordinal to 0.
 */
package app.content.ui;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel;

// Ordinal lookup table for switches over the download indicator type.
public abstract class DownloadIndicatorTypeMapping {
    public static final int[] $SwitchMap$com$quadevo$voxa$compose$atoms$DownloadIndicatorWithTextModel$Type;

    static {
        int[] mapping = new int[DownloadIndicatorWithTextModel.Type.values().length];
        // A constant missing at run time throws NoSuchFieldError here, which only leaves its entry
        // at 0.
        try {
            mapping[DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadIndicatorWithTextModel.Type.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadIndicatorWithTextModel.Type.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$compose$atoms$DownloadIndicatorWithTextModel$Type = mapping;
    }
}
