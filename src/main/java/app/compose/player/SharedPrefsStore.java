package app.compose.player;

import storage.SharedPrefsPersistence;
import app.util.Intrinsics;

public final class SharedPrefsStore {
    public final SharedPrefsPersistence sharedPrefsPersistence;

    public SharedPrefsStore(SharedPrefsPersistence sharedPrefsPersistence) {
        // A null persistence is rejected here, at construction, rather than on first use.
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        this.sharedPrefsPersistence = sharedPrefsPersistence;
    }
}
