package appupdate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orhanobut.hawk.Hawk;
import com.quadevo.voxa.core.appUpdate.AppUpdateMode;
import com.quadevo.voxa.data.models.AppUpdateParams;

import remoteconfig.RemoteConfigFetcher;
import app.persistence.SharedPrefsPersistence;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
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

    /**
     * Once the remote config is fetched, offers listener the update it names: below the minimum
     * version code the update is mandatory; below the latest one it is optional, unless that version
     * was dismissed before (AppUpdateBinding stores it). An up-to-date build is offered nothing.
     */
    public final void registerUpdateListener(Function1<? super AppUpdateParams, ?> listener) {
        remoteConfigManager.fetchConfig(() -> {
            FirebaseRemoteConfig config = remoteConfigManager.getConfig();
            long minimum = config.getLong("android_minimum_version_code");
            long latest = config.getLong("android_latest_version_code");
            Long dismissed = Hawk.get("latest_dismissed_update_version_code");
            // The build's version code, as DiagnosticsReporter reports it.
            long current = 327;
            if (current < minimum) {
                listener.invoke(new AppUpdateParams(minimum, AppUpdateMode.MANDATORY));
            } else if (current < latest && (dismissed == null || dismissed < latest)) {
                listener.invoke(new AppUpdateParams(latest, AppUpdateMode.OPTIONAL));
            }
            return Unit.INSTANCE;
        });
    }
}
