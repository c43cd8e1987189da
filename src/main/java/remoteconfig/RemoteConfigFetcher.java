package remoteconfig;

import continuation.TaskContinuation;

import app.dispatch.BindingAdapters;

import player.PlayerRef;

import fetch.ConfigCache;
import fetch.FetchHandler;
import fetch.FetchMetadata;
import fetch.ParameterHandler;

import util.LazyValue;

import requests.FetchContinuation;

import java.util.HashMap;
import java.util.regex.Pattern;

import tasks.AbstractTask;
import tasks.TaskImpl;

import concurrent.InlineExecutor;

import configclient.ActivateContinuation;
import configclient.RemoteConfig;

import functions.Factory0;

public final class RemoteConfigFetcher {
    public final LazyValue configHolder = BindingAdapters.lazy(RemoteConfigInitializer.INSTANCE);

    public final RemoteConfig getConfig() {
        return (RemoteConfig) this.configHolder.getValue();
    }

    // Fetches the remote config, activates it and then notifies the callback on completion.
    public final void fetchConfig(Factory0 factory0) {
        RemoteConfig config = this.getConfig();
        FetchHandler fetchHandler = config.fetchHandler;
        FetchMetadata metadata = fetchHandler.metadata;
        long defaultInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
        // Uses the handler's default interval when none has been stored in preferences.
        long interval = metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        // Copies the headers, so adding the fetch-type header leaves the handler's own map
        // unchanged.
        HashMap hashMap = new HashMap(fetchHandler.customHeaders);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The fetch is chained on the cached fetched task, so it starts only after that task
        // completes.
        AbstractTask cachedTask = fetchHandler.fetchedCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, interval, hashMap);
        TaskImpl fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation).onSuccessTask(InlineExecutor.INSTANCE, new TaskContinuation(1));
        ActivateContinuation activateContinuation = new ActivateContinuation(config);
        (fetchTask.onSuccessTask(config.executor, activateContinuation)).addOnCompleteListener(new PlayerRef(5, factory0));
    }

    // Reads the activated value first and falls back to the default value.
    public final boolean isRestorePurchaseAllowed() {
        ParameterHandler parameterHandler = getConfig().parameterHandler;
        ConfigCache activatedCache = parameterHandler.activatedCache;
        String activatedValue = ParameterHandler.getString(activatedCache, "android_restore_purchase_allowed");
        Pattern falsePattern = ParameterHandler.FALSE_PATTERN;
        Pattern truePattern = ParameterHandler.TRUE_PATTERN;
        // Returned for a true match in either cache.
        boolean allowed = true;
        if (activatedValue != null) {
            if (truePattern.matcher(activatedValue).matches()) {
                // Listeners are notified only when the activated value decides the result, never
                // for a default.
                parameterHandler.notifyListeners(ParameterHandler.getContainer(activatedCache), "android_restore_purchase_allowed");
                return allowed;
            }
            if (falsePattern.matcher(activatedValue).matches()) {
                parameterHandler.notifyListeners(ParameterHandler.getContainer(activatedCache), "android_restore_purchase_allowed");
                return false;
            }
        }
        // Reached when the activated value is absent or matches neither the true nor the false
        // pattern.
        String defaultValue = ParameterHandler.getString(parameterHandler.defaultsCache, "android_restore_purchase_allowed");
        if (defaultValue != null) {
            if (truePattern.matcher(defaultValue).matches()) {
                return allowed;
            }
            if (falsePattern.matcher(defaultValue).matches()) {
                return false;
            }
        }
        // With no usable value in either cache, restore purchase is reported as not allowed.
        ParameterHandler.logMissingValue("android_restore_purchase_allowed", "Boolean");
        return false;
    }
}
