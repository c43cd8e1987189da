/*
 * Runs one of five background jobs selected by taskType; payload and extra are cast to types that
 * depend on that choice. Type 0 batches an event into a BatchSender, or else queues it on the
 * owner's event queue. Type 1 reads a saved remote config and reports the result to an optional
 * callback. Types 2 and 3 serve a CrashReporter: type 2 collects device info and type 3 builds and
 * sends a report. Any other type performs the one-time setup of a pair of ButtonBindings.
 */
package app.session2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    public final int taskType;
    public final Object payload;
    public final Object extra;


    public TaskRunner(Object payload, int taskType, Object extra) {
        this.taskType = taskType;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object extra = this.extra;
        // taskType selects which job runs on this thread
        switch (this.taskType) {
            case 0:
                BatchSender instance = BatchSender.instance;
                ((SuspendUseCase) extra).prepare();
                BatchSender sender = (BatchSender) payload;
                // prepare() has already run. Batching needs both sending enabled and a ready
                // event; if either is false, control falls through to the event queue below.
                if (sender.sendingEnabled && ((SuspendUseCase) extra).isReady()) {
                    try {
                        BatchSender.batchEvent((BatchSender) payload, (SuspendUseCase) extra);
                        return;
                    } catch (JSONException e) {
                        BatchSender current = BatchSender.instance;
                        e.getMessage();
                        if (sender.dropOnError) {
                            return;
                        }
                        FrameMetrics frameMetrics = sender.settings.config;
                        ((ButtonBinding) frameMetrics.owner).eventQueue.add((SuspendUseCase) extra);
                        return;
                    }
                }
                ((SuspendUseCase) extra).isReady();
                FrameMetrics frameMetrics2 = sender.settings.config;
                ((ButtonBinding) frameMetrics2.owner).eventQueue.add((SuspendUseCase) extra);
                return;
            case 1:
                try {
                    // A missing config_manager_config entry comes back as null and leads to
                    // onError instead of parsing.
                    String string = ((UiEvent) payload).context.getSharedPreferences("singular-pref-config-manager", 0).getString("config_manager_config", null);
                    if (string == null) {
                        ConfigCallback configCallback = (ConfigCallback) extra;
                        if (configCallback != null) {
                            configCallback.onError();
                            return;
                        }
                        return;
                    }
                    // A parse failure lands in the catch, which logs it and calls onError. A null
                    // callback is checked on every path before it is used.
                    RemoteConfig configFromJson = RemoteConfig.fromJson(new JSONObject(string));
                    ConfigCallback configCallback2 = (ConfigCallback) extra;
                    if (configCallback2 != null) {
                        configCallback2.onSuccess(configFromJson);
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    int flags = UiEvent.FLAGS;
                    Utils.logError(error);
                    ConfigCallback configCallback3 = (ConfigCallback) extra;
                    if (configCallback3 != null) {
                        configCallback3.onError();
                        return;
                    }
                    return;
                }
            case 2:
                try {
                    CrashReporter reporter = (CrashReporter) payload;
                    // extra is the Boolean flag passed to GoalUiState. Any failure is swallowed
                    // and leaves deviceInfo as it was.
                    reporter.deviceInfo = new GoalUiState(((CrashReporter) payload).context, (Boolean) extra);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 3:
                try {
                    // A non-null throwable yields name, message and stack_trace fields. A null one
                    // yields only an error field.
                    JSONObject json = new JSONObject();
                    Throwable throwable = (Throwable) extra;
                    if (throwable != null) {
                        json.put("name", throwable.getClass().getSimpleName());
                        json.put("message", throwable.getMessage());
                        json.put("stack_trace", Log.getStackTraceString(throwable));
                        CrashReporter reporter2 = (CrashReporter) payload;
                        // deviceInfo is set by the type 2 job. While it is null, the report is
                        // sent without device_info.
                        if (reporter2.deviceInfo != null) {
                            JSONObject deviceJson = new JSONObject();
                            deviceJson.put("aifa", ((CrashReporter) payload).deviceInfo.advertisingId);
                            deviceJson.put("appName", ((CrashReporter) payload).deviceInfo.appName);
                            deviceJson.put("appVersion", ((CrashReporter) payload).deviceInfo.appVersion);
                            deviceJson.put("deviceModel", ((CrashReporter) payload).deviceInfo.deviceModel);
                            deviceJson.put("deviceBrand", ((CrashReporter) payload).deviceInfo.deviceBrand);
                            deviceJson.put("deviceManufacturer", ((CrashReporter) payload).deviceInfo.deviceManufacturer);
                            deviceJson.put("osVersion", ((CrashReporter) payload).deviceInfo.osVersion);
                            deviceJson.put("sdkVersion", ((CrashReporter) payload).deviceInfo.sdkVersion);
                            deviceJson.put("isGooglePlayServicesAvailable", ((CrashReporter) payload).deviceInfo.googlePlayServicesAvailable);
                            json.put("device_info", deviceJson);
                        }
                    } else {
                        json.put("error", "Throwable is null!");
                    }
                    // Any failure, including one inside send, is swallowed without logging.
                    CrashReporter.send((CrashReporter) payload, json);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                ButtonBinding buttonBinding = (ButtonBinding) payload;
                ButtonBinding buttonBinding2 = (ButtonBinding) extra;
                // initialized is set only at the end of a run that succeeds. A run that throws
                // returns early and leaves it false, so a later run tries the setup again.
                if (buttonBinding.initialized) {
                    return;
                }
                try {
                    boolean tokenEmpty = Utils.isEmpty(buttonBinding.config.fcmToken);
                    Context context = buttonBinding.context;
                    try {
                        // Persist the push token only when one is set
                        if (!tokenEmpty) {
                            String token = buttonBinding.config.fcmToken;
                            // commit() writes synchronously, so the token is stored before the
                            // rest of the setup runs.
                            SharedPreferences.Editor editor = context.getSharedPreferences("singular-pref-session", 0).edit();
                            editor.putString("fcm_device_token_key", token);
                            editor.commit();
                        }
                        buttonBinding.config.getClass();
                        buttonBinding.config.getClass();
                        buttonBinding.config.getClass();
                        buttonBinding.config.getClass();
                        // The second binding's device info uses its own context and the first
                        // binding's infoFlag.
                        buttonBinding2.deviceInfo = new GoalUiState(buttonBinding2.context, buttonBinding.config.infoFlag);
                        UiEvent uiEvent = new UiEvent(4);
                        uiEvent.context = context;
                        ChartSpec chartSpec = new ChartSpec();
                        PriceLookup priceLookup = new PriceLookup(4);
                        priceLookup.sdkSettings = chartSpec;
                        ChartSpec chartSpec2 = new ChartSpec(buttonBinding, buttonBinding2);
                        // The setup task is loaded only while DataBindingBase.instance is null.
                        // Otherwise the UiEvent, PriceLookup and listener built above go unused.
                        if (DataBindingBase.instance == null) {
                            app.setup.SetupTask setupTask = new app.setup.SetupTask();
                            setupTask.source = uiEvent;
                            setupTask.settings = priceLookup;
                            setupTask.listener = chartSpec2;
                            uiEvent.load(setupTask);
                        }
                        // The session handler is attached to the second binding after setup. The
                        // first binding is marked initialized only after that.
                        buttonBinding2.sessionHandler = new SessionHandler(buttonBinding2);
                        buttonBinding.initialized = true;
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
