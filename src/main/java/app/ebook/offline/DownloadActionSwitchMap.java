/*
 * Translates DownloadIndicatorWithTextModel.Action ordinals into switch case numbers: CANCEL
 * becomes 1, DELETE becomes 2, and any other action stays 0.
 */
package app.ebook.offline;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel;

public abstract class DownloadActionSwitchMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$compose$atoms$DownloadIndicatorWithTextModel$Action;

    static {
        // The array is sized by the enum's current value count, so every ordinal indexes it. The
        // catches below keep a removed constant from breaking static setup.
        int[] iArr = new int[DownloadIndicatorWithTextModel.Action.values().length];
        try {
            iArr[DownloadIndicatorWithTextModel.Action.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DownloadIndicatorWithTextModel.Action.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$quadevo$voxa$compose$atoms$DownloadIndicatorWithTextModel$Action = iArr;
    }
}
