package appupdate;

import remoteconfig.RemoteConfigFetcher;
import app.persistence.SharedPrefsPersistence;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dependencies of the app update flow; both are required and fixed at construction.
 */
public final class AppUpdateDeps {
    public final RemoteConfigFetcher remoteConfigManager;
    public final SharedPrefsPersistence sharedPrefsPersistence;

    public AppUpdateDeps(RemoteConfigFetcher remoteConfigFetcher, SharedPrefsPersistence sharedPrefsPersistence) {
        // The reported name matches the field, not the constructor parameter.
        Intrinsics.checkNotNullParameter(remoteConfigFetcher, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        this.remoteConfigManager = remoteConfigFetcher;
        this.sharedPrefsPersistence = sharedPrefsPersistence;
    }
}
