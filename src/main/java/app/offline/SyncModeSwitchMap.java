/*
 * Lookup table from SyncWithLocalMode ordinals to small case numbers, built once when the class
 * loads.
 */
package app.offline;

import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore;

// Maps each sync mode's ordinal to the case number used when switching on it.
public abstract class SyncModeSwitchMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$shared$utils$persistence$database$offlinemetadata$store$ContentItemRoomStore$SyncWithLocalMode;

    static {
        // The array is sized by the current number of modes, and unset slots stay 0: CREATE maps
        // to 1, UPDATE to 2, any other mode to 0.
        int[] cases = new int[ContentItemRoomStore.SyncWithLocalMode.values().length];
        try {
            // A NoSuchFieldError from a missing constant is swallowed, which leaves that slot at 0
            // instead of failing class loading.
            cases[ContentItemRoomStore.SyncWithLocalMode.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[ContentItemRoomStore.SyncWithLocalMode.UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$shared$utils$persistence$database$offlinemetadata$store$ContentItemRoomStore$SyncWithLocalMode = cases;
    }
}
