/*
 * Builds, once at class load, two int tables that map enum ordinals to small case numbers. One
 * covers the five download indicator actions (CONTINUE 1 through DELETE 5), the other the download
 * scopes (OFFLINE 1, CACHE 2). A switch on these enums can index a table by ordinal and branch on
 * the resulting int.
 */
package app.offline2;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel;
import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper;

// Ordinal lookup tables used by switches over these enums.
public abstract class OfflineSwitchMaps {
    public static final int[] $SwitchMap$com$quadevo$voxa$compose$atoms$DownloadIndicatorWithTextModel$Action;
    public static final int[] $SwitchMap$com$quadevo$voxa$core$reader$offline$ReadiumDownloadHelper$DownloadScope;

    static {
        // Sized to the enum's constant count at run time, so any constant not assigned below maps
        // to 0.
        int[] actions = new int[DownloadIndicatorWithTextModel.Action.values().length];
        try {
            actions[DownloadIndicatorWithTextModel.Action.CONTINUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actions[DownloadIndicatorWithTextModel.Action.DOWNLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actions[DownloadIndicatorWithTextModel.Action.RETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actions[DownloadIndicatorWithTextModel.Action.CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actions[DownloadIndicatorWithTextModel.Action.DELETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$compose$atoms$DownloadIndicatorWithTextModel$Action = actions;
        int[] scopes = new int[ReadiumDownloadHelper.DownloadScope.values().length];
        try {
            scopes[ReadiumDownloadHelper.DownloadScope.OFFLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scopes[ReadiumDownloadHelper.DownloadScope.CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$core$reader$offline$ReadiumDownloadHelper$DownloadScope = scopes;
    }
}
