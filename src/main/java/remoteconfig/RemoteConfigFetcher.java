package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class RemoteConfigFetcher {
    public final Lazy<FirebaseRemoteConfig> configHolder = LazyKt.lazy(FirebaseRemoteConfig::getInstance);

    public final FirebaseRemoteConfig getConfig() {
        return this.configHolder.getValue();
    }

    // Fetches the remote config, activates it and then notifies the callback on completion.
    public final void fetchConfig(Function0 factory0) {
        this.getConfig().fetchAndActivate().addOnCompleteListener(task -> factory0.invoke());
    }

    // Reads the activated value first and falls back to the default value; with neither, restore
    // purchase is reported as not allowed.
    public final boolean isRestorePurchaseAllowed() {
        return getConfig().getBoolean("android_restore_purchase_allowed");
    }
}
