/*
 * Holds the given prefs store alongside an empty map created fresh for each instance.
 */
package app.cache;

import prefs.PrefsStore;

import android.content.Context;

import java.util.HashMap;

public final class CacheStore {
    public final HashMap cache;

    public CacheStore(Context context, PrefsStore store) {
        this.store = store;
        this.cache = new HashMap();
    }

    public final PrefsStore store;
}
