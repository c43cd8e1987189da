/*
 * Holds one SharedPrefsPersistence, checked for null at construction, as a final field with no
 * further behavior.
 */
package app.compose.player;

import app.persistence.SharedPrefsPersistence;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsStore {
    public final SharedPrefsPersistence sharedPrefsPersistence;

    public SharedPrefsStore(SharedPrefsPersistence sharedPrefsPersistence) {
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        this.sharedPrefsPersistence = sharedPrefsPersistence;
    }
}
