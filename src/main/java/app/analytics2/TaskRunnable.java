/*
 * Packs one deferred action into a Runnable. Each constructor stores an integer selector and two
 * untyped arguments, and run() switches on the selector, casting both arguments to the types that
 * case expects. The cases cover analytics service connect and disconnect handling, tag container
 * event evaluation, container loading and preview loading, measurement and upload startup, consent
 * and session lookups, and completion handling for pending results and futures. The casts are
 * unchecked, so each selector must be paired with the argument types its case uses, or run()
 * throws ClassCastException. Several cases create new TaskRunnable instances or post this one
 * again, so one action can lead to further queued work.
 */
package app.analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.G4_2;
import com.google.android.gms.internal.measurement.H4_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ScreenInfo;
import measurement.MeasurementServiceClient;
import measurement.UploadConfig;
import measurement.SessionTracker;
import measurement.UploadScheduler;
import measurement.UploadManager;
import measurement.MeasurementUtils;
import measurement.ComponentProvider;
import measurement.UploadCoordinator;
import measurement.ConsentType;
import measurement.ConsentSettings;
import measurement.TriggerState;
import measurement.InitParams;
import measurement.AnalyticsComponent;
import measurement.UploadValidator;

// app.analytics2.TaskRunnable — implements java.lang.Runnable
/**
 * Small holder used to defer work to a Runnable.
 *
 * `firstArg` is the context/target (usually a member on the hosting object),
 * `secondArg` is the command/request object, and `taskId` selects which deferred action this particular
 * runnable represents (values like onContainerLoaded, reconnectAfterTimeout, applyState, etc).
 */
public final class TaskRunnable implements Runnable {
    /**
     * Read by run() and toString(). Values 0 through 28 each select a case, and any other value
     * falls to the default line-count callback, which casts firstArg and secondArg like every
     * other case.
     */
    public final int taskId;          // which action to dispatch
    /**
     * Usually the object the action works on, such as a container, client, uploader or callback
     * runner. Its type depends entirely on taskId.
     */
    public final Object firstArg;     // target of the action
    /**
     * Usually the request or payload for the action, such as an event, component name, consent
     * settings or pending result. It may be null only where the case checks for it, as in case 15.
     */
    public final Object secondArg;    // command / arg passed to the action

    /**
     * Argument order is target, selector, command. The constructor further down takes command,
     * target, selector, and the Java overload is chosen by where the int sits among the arguments.
     */
    public TaskRunnable(final Object target, final int method, final Object command) {
        this.taskId = method;
        this.firstArg = target;
        this.secondArg = command;
    }

    /**
     * Case 0. Reads the controller's delegate as a RatingItem and sends the hit held in secondArg
     * with that item's own config. A null delegate would throw NullPointerException at the sendHit
     * call.
     */
    private void applyState() {
        RatingItem ratingItem = (RatingItem) ((ServiceController) this.firstArg).delegate;
        ratingItem.sendHit((hits.HitPayload) this.secondArg, ratingItem.config);
    }

    /**
     * Case 1. Acts only while the client still reports that it is not connected, so a binder that
     * arrives after the client has already connected is ignored.
     */
    private void reconnectAfterTimeout() {
        if (!((AnalyticsServiceClient) ((ConnectionHolder) this.secondArg).target).isConnected()) {
            ((AnalyticsServiceClient) ((ConnectionHolder) this.secondArg).target).log(3, null, null, null,
                    "Connected to service after a timeout");
            ConnectionHolder holder = (ConnectionHolder) this.secondArg;
            AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.firstArg;
            AnalyticsServiceClient client = (AnalyticsServiceClient) holder.target;
            // The binder is stored before onConnected() runs and before the controller's delegate
            // is told, so both callbacks run with the service field already set.
            threading.ThreadChecker.check();
            client.service = binder;
            client.onConnected();
            ServiceController controller = client.getController();
            threading.ThreadChecker.check();
            ((RatingItem) controller.delegate).onServiceConnected();
        }
    }

    /**
     * Case 3. Decides from the container's state what to do with one event: state 2 evaluates it
     * now, state 1 queues it, and state 3 forwards or drops it. Any other state ignores the event
     * without logging.
     */
    private void evaluateEvent() {
        if (((ContainerState) this.firstArg).state == 2) {
            TagLog.verbose("Evaluating tags for event ".concat(String.valueOf(((TagEvent) this.secondArg).name)));
            ContainerState container = (ContainerState) this.firstArg;
            TagEvent event = (TagEvent) this.secondArg;
            container.runtime.evaluate(event);
            return;
        }
        // While the container is still loading, events wait in pendingEvents. onContainerLoaded
        // evaluates them in arrival order once the runtime exists.
        if (((ContainerState) this.firstArg).state == 1) {
            ContainerState container = (ContainerState) this.firstArg;
            TagEvent event = (TagEvent) this.secondArg;
            container.pendingEvents.add(event);
            TagLog.verbose("Added event " + ((TagEvent) this.secondArg).name + " to pending queue.");
            return;
        }
        // After a failed load there is no runtime. Only events flagged passthrough are forwarded
        // to the measurement proxy with origin "app" and the event's own timestamp in
        // milliseconds. All other events are dropped.
        if (((ContainerState) this.firstArg).state == 3) {
            TagLog.verbose("Failed to evaluate tags for event " + ((TagEvent) this.secondArg).name
                    + " (container failed to load)");
            TagEvent event = (TagEvent) this.secondArg;
            if (event.passthrough) {
                try {
                    proxy.MeasurementProxy measurementProxy = ((ContainerState) this.firstArg).measurementProxy;
                    String name = event.name;
                    Bundle params = event.params;
                    measurementProxy.logEvent(event.timestamp.getTime(), params, "app", name);
                    TagLog.verbose("Logged passthrough event " + ((TagEvent) this.secondArg).name + " to Firebase.");
                } catch (RemoteException ex) {
                    logging.LogUtil.logError("Error logging event with measurement proxy:", ex,
                            ((ContainerState) this.firstArg).context);
                }
                return;
            }
            TagLog.verbose("Discarded non-passthrough event ".concat(String.valueOf(event.name)));
        }
    }

    /**
     * Case 4. Builds a fresh runtime from the container's stored config and the loaded data,
     * publishes it, drains queued events, and then schedules the next refresh.
     */
    private void onContainerLoaded() {
        ContainerLoadResult result = (ContainerLoadResult) this.secondArg;
        ContainerData data = (ContainerData) result.payload.data;
        ContainerState container = (ContainerState) this.firstArg;
        containers.ContainerResource resource = result.resource;
        // Captured before the runtime is replaced. A null value marks this as the container's
        // first successful load, which the stale-load check below depends on.
        ContainerRuntime previousRuntime = container.runtime;
        RuntimeConfig config = container.config;
        ContainerRuntime runtime = new ContainerRuntime(config.context, config.containerId, data, resource,
                config.callbacks, config.dispatcher);
        container.runtime = runtime;
        // Switching to state 2 here means any evaluateEvent task that runs from now on goes
        // straight to the new runtime instead of the pending queue.
        container.state = 2;
        TagLog.verbose("Container " + container.containerId + " loaded during runtime initialization.");
        ArrayList pending = container.pendingEvents;
        if (pending != null) {
            for (TagEvent event : (ArrayList<TagEvent>) pending) {
                TagLog.verbose("Evaluating tags for pending event ".concat(String.valueOf(event.name)));
                container.runtime.evaluate(event);
            }
            // The queue is dropped after draining. Later events do not need it because the state
            // is already 2.
            container.pendingEvents = null;
        }
        RuntimeRegistry.register(container.runtime.resources);
        // The monitor singleton is created lazily on the first load, so onRuntimeInitialized
        // always has an instance.
        if (RuntimeMonitor.instance == null) {
            RuntimeMonitor.instance = new RuntimeMonitor();
        }
        RuntimeMonitor.instance.onRuntimeInitialized();
        TagLog.verbose("Runtime initialized successfully for container ".concat(String.valueOf(container.containerId)));
        long loadTime = result.payload.loadTime;
        // Refresh time is load time plus 43200000 plus a backoff delay drawn with bounds 7200000
        // and 259200000. For example, a loadTime of 1000000 and a drawn delay of 7200000 give
        // refreshAt = 1000000 + 43200000 + 7200000 = 51400000.
        long refreshAt = container.backoff.randomDelay(7200000L, 259200000L) + 43200000L + loadTime;
        // a first load that is already stale retries soon, backing off further after forbidden responses
        if (previousRuntime == null && container.retryEnabled && result.source == 1
                && refreshAt < container.clock.currentTimeMillis()) {
            Backoff backoff = container.backoff;
            // Math.max treats a negative FORBIDDEN_COUNT as zero. With a zero count the refresh
            // runs with no delay. With any positive count the delay is 10000 plus a random delay
            // bounded by 10000 and 600000.
            ContainerState.scheduleRefresh(container,
                    Math.max(0L, backoff.getPreferences().getLong("FORBIDDEN_COUNT", 0L)) != 0L
                            ? 10000L + backoff.randomDelay(10000L, 600000L) : 0L);
            return;
        }
        // Otherwise waits until refreshAt, with a floor of 900000. If refreshAt is 51400000 and
        // the clock reads 50000000, the delay is 1400000. If the clock reads 51000000, the
        // difference of 400000 is raised to 900000.
        ContainerState.scheduleRefresh(container, Math.max(900000L, refreshAt - container.clock.currentTimeMillis()));
    }

    /**
     * Case 5. All checks and state changes happen under manager.lock. Only the state-2 path keeps
     * the request by queuing this runnable. Every other early return drops the preview.
     */
    private void loadPreview() {
        TagLog.verbose("Preview requested to uri ".concat(String.valueOf((Uri) this.secondArg)));
        TagManagerClient manager = (TagManagerClient) this.firstArg;
        synchronized (manager.lock) {
            if (manager.state == 2) {
                TagLog.verbose("Still initializing. Defer preview container loading.");
                // This same runnable, still carrying the preview Uri, is stored in deferredTasks,
                // so it can run again later and repeat every check below.
                manager.deferredTasks.add(this);
                return;
            }
            // The container id comes from the first element of the pair returned by
            // findContainer(). A null id ends the preview with a warning.
            String containerId = (String) manager.findContainer().first;
            if (containerId == null) {
                TagLog.warn("Preview failed (no container found)");
                return;
            }
            // The preview Uri must be accepted for this container id. A rejected Uri leaves the
            // currently loaded container in place.
            if (!manager.previewValidator.accepts((Uri) this.secondArg, containerId)) {
                TagLog.warn("Cannot preview the app with the uri: " + (Uri) this.secondArg
                        + ". Launching current version instead.");
                return;
            }
            // Unlike the state-2 case, this path logs and returns without queuing the runnable, so
            // the preview request ends here.
            if (!manager.initialized) {
                TagLog.verbose("Deferring container loading for preview uri: " + (Uri) this.secondArg
                        + "(Tag Manager has not been initialized).");
                return;
            }
            TagLog.info("Starting to load preview container: ".concat(String.valueOf((Uri) this.secondArg)));
            TagManagerServiceConnection connection = manager.serviceConnection;
            if (!connection.isConnected()) {
                TagLog.warn("Failed to reset TagManager service for preview");
                return;
            }
            // The service must reset successfully before any manager state changes. A
            // RemoteException logs two warnings and leaves initialized and state as they were.
            try {
                connection.service.reset();
            } catch (RemoteException ex) {
                TagLog.warnWithException("Error in resetting service", ex);
                TagLog.warn("Failed to reset TagManager service for preview");
                return;
            }
            // Marks the manager as uninitialized and in state 1 only after a successful reset, so
            // the loadContainers call that follows starts from a reset service.
            manager.initialized = false;
            manager.state = 1;
        }
        // containers are loaded outside the lock
        manager.loadContainers();
    }

    /**
     * Dispatches on `taskId`; some cases delegate to the private helpers above.
     */
    @Override
    public void run() {
        // Each case casts firstArg and secondArg itself. Cases 0, 1, 3, 4 and 5 delegate to the
        // private helpers, and the remaining cases are handled inline.
        switch (this.taskId) {
            case 0:
                // send the stored hit through the controller's delegate
                applyState();
                break;
            case 1:
                // connect handler: attach the service that connected after a timeout
                reconnectAfterTimeout();
                break;
            case 2:
                {
                    // Case 2. Only the first disconnect notice acts, because it clears
                    // client.service. A repeated notice finds it null and does nothing.
                    AnalyticsServiceClient client = (AnalyticsServiceClient) ((ConnectionHolder) this.firstArg).target;
                    final android.content.ComponentName componentName = (android.content.ComponentName) this.secondArg;
                    threading.ThreadChecker.check();
                    if (client.service != null) {
                        client.service = null;
                        client.logDisconnect(componentName, "Disconnected from device AnalyticsService");
                        ServiceController gtmController = client.getController();
                        // Both the controller and its delegate are initialized before the
                        // disconnect is logged through the delegate.
                        gtmController.ensureInitialized();
                        threading.ThreadChecker.check();
                        threading.ThreadChecker.check();
                        RatingItem ratingItem = (RatingItem) gtmController.delegate;
                        ratingItem.ensureInitialized();
                        ratingItem.logInfo(
                                "Service disconnected");
                    }
                    break;
                }
            case 3:
                evaluateEvent();
                break;
            case 4:
                onContainerLoaded();
                break;
            case 5:
                loadPreview();
                break;

            case 6:
                {
                    // Case 6. Sends the event to every cached container as a separate case-3 task
                    // on that container's own executor, so each container applies its own
                    // load-state rules to it.
                    TagManagerServiceStub services = (TagManagerServiceStub) this.firstArg;
                    // With no cached containers the event is logged as an error and dropped.
                    // Nothing is queued for later.
                    if (services.cache.isEmpty()) {
                        TagLog.error("TagManagerBackend emit called without loaded container.");
                    } else {
                        for (final ContainerState container : (Collection<ContainerState>) services.cache.values()) {
                            TaskRunnable evaluation = new TaskRunnable(container, 3, (TagEvent) this.secondArg);
                            container.executor.execute(evaluation);
                        }
                    }
                    break;
                }
            case 7:
                {
                    ((ComponentProvider) this.secondArg).verifyState();
                    // While N_2.c() returns true, this runnable is posted again to the worker from
                    // secondArg instead of running here. Otherwise scheduledTime is cleared before
                    // execute(), and execute() runs only if scheduledTime was nonzero, so a second
                    // run of the same task finds zero and does nothing.
                    if (com.google.android.gms.internal.measurement.N_2.c()) {
                        ((ComponentProvider) this.secondArg).getWorker().post(this);
                    } else {
                        boolean wasOn = ((measurement.DelayedTask) this.firstArg).scheduledTime != 0L;
                        ((measurement.DelayedTask) this.firstArg).scheduledTime = 0L;
                        if (wasOn) {
                            ((measurement.DelayedTask) this.firstArg).execute();
                        }
                    }
                    break;
                }
            case 8:
                {
                    // Case 8. Startup for the measurement host. It must run on the host's worker
                    // thread, which the check on the next lines enforces.
                    measurement.MeasurementHost host = (measurement.MeasurementHost) this.firstArg;
                    InitParams initParams = (InitParams) this.secondArg;
                    measurement.Worker worker = host.worker;
                    measurement.MeasurementHost.checkComponent(worker);
                    worker.checkOnWorkerThread();

                    // Components are created and registered in a fixed order: storage, app
                    // identity, local data store, service client. Each one is stored on the host
                    // before the initialization steps below read them.
                    measurement.StorageComponent database = new measurement.StorageComponent(host);
                    database.registerComponent();
                    host.storage = database;

                    long versionCode = initParams.versionCode;
                    // The app identity starts with a cached time of 0, no app instance id, and the
                    // version code taken from InitParams.
                    measurement.AppIdentity session3 = new measurement.AppIdentity(host);
                    session3.cachedTime = 0L;
                    session3.appInstanceId = null;
                    session3.versionCode = versionCode;
                    session3.registerComponent();
                    host.appIdentity = session3;

                    measurement.LocalDataStore connection = new measurement.LocalDataStore(host);
                    connection.registerComponent();
                    host.localDataStore = connection;

                    MeasurementServiceClient events1 = new MeasurementServiceClient(host);
                    events1.registerComponent();
                    host.serviceClient = events1;

                    // each component is initialized once and counted
                    MeasurementUtils conditionals = host.utils;
                    // Each of the three components below is guarded the same way: a second
                    // initialization throws IllegalStateException. A successful one increments the
                    // host's initializedComponents counter, which is compared with
                    // expectedComponents further down.
                    if (conditionals.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    conditionals.onInitialize();
                    ((measurement.MeasurementHost) conditionals.host).initializedComponents.incrementAndGet();
                    conditionals.initialized = true;

                    measurement.PersistedConfig config = host.config;
                    if (config.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    config.onInitialize();
                    ((measurement.MeasurementHost) config.host).initializedComponents.incrementAndGet();
                    config.initialized = true;

                    measurement.AppIdentity identity = host.appIdentity;
                    if (identity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    identity.onInitialize();
                    ((measurement.MeasurementHost) identity.host).initializedComponents.incrementAndGet();
                    identity.initialized = true;

                    measurement.Logger logger = host.logger;
                    measurement.MeasurementHost.checkComponent(logger);
                    // This fixed version number is only logged as information. Nothing in this
                    // method compares it with anything.
                    Long version = 82001L;
                    measurement.LogChannel infoChannel = logger.info;
                    infoChannel.logWithArg(version, "App measurement initialized, version");
                    measurement.MeasurementHost.checkComponent(logger);
                    infoChannel.log(
                            "To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appId = session3.getAppId();
                    // The debug-mode hint is printed only when overrideAppId is empty. It is the
                    // disable hint when the debug.firebase.analytics.app system property equals
                    // the app id, and the enable hint otherwise, including when the app id is
                    // empty.
                    if (TextUtils.isEmpty(host.overrideAppId)) {
                        if (TextUtils.isEmpty(appId) || !conditionals.getSettings().getSystemProperty("debug.firebase.analytics.app").equals(appId)) {
                            measurement.MeasurementHost.checkComponent(logger);
                            infoChannel.log(
                                    "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                            + appId);
                        } else {
                            measurement.MeasurementHost.checkComponent(logger);
                            infoChannel.log(
                                    "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        }
                    }
                    measurement.MeasurementHost.checkComponent(logger);
                    logger.debug.log("Debug-level message logging enabled");
                    int expected = host.expectedComponents;
                    AtomicInteger initializedCount = host.initializedComponents;
                    // A mismatch between expected and initialized component counts is only logged.
                    // started is still set to true on the next line.
                    if (expected != initializedCount.get()) {
                        measurement.MeasurementHost.checkComponent(logger);
                        Integer integer = host.expectedComponents;
                        Integer initializedInt = initializedCount.get();
                        logger.error.logWithArgs("Not all components initialized", integer, initializedInt);
                    }
                    host.started = true;

                    // The second half of startup reads the same host and InitParams again, this
                    // time for the dynamite params used in the consent decisions below.
                    measurement.MeasurementHost svc3 = (measurement.MeasurementHost) this.firstArg;
                    zzdd dynamiteParams = ((InitParams) this.secondArg).params;
                    measurement.Worker worker3 = svc3.worker;
                    measurement.MeasurementHost.checkComponent(worker3);
                    worker3.checkOnWorkerThread();
                    w4_2.a();
                    measurement.Flag triggerFlag = measurement.Flags.triggerUris;
                    measurement.Settings settings = svc3.settings;
                    // The receiver for the trigger broadcast is registered only when the trigger
                    // flag is on and getServiceState() returns 1. The last argument, 2, is passed
                    // through to ReceiverCompat unchanged.
                    boolean triggersEnabled = settings.isEnabled(null, triggerFlag);
                    conditionals = svc3.utils;
                    if (triggersEnabled) {
                        measurement.MeasurementHost.checkBaseComponent(conditionals);
                        conditionals.checkOnWorkerThread();
                        if (conditionals.getServiceState() == 1L) {
                            conditionals.checkOnWorkerThread();
                            IntentFilter intentfilter = new IntentFilter();
                            intentfilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            final measurement.MeasurementHost service = (measurement.MeasurementHost) conditionals.host;
                            dispatch.MultiReceiver receiver = new dispatch.MultiReceiver(service, 12);
                            compat.ReceiverCompat.registerReceiver(conditionals.getContext(), receiver, intentfilter, 2);
                            conditionals.getLogger().debug.log("Registered app receiver");
                        }
                    }

                    // default consent from settings or launch parameters
                    config = svc3.config;
                    measurement.MeasurementHost.checkBaseComponent(config);
                    ConsentSettings consent = config.getConsent();
                    Boolean allowAdStorage = settings.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean allowAnalyticsStorage = settings.getBoolean(
                            "google_analytics_default_allow_analytics_storage");
                    long startTime = svc3.startTime;
                    AnalyticsComponent journey = svc3.analytics;
                    ConsentSettings overrideConsent = null;
                    // Consent choice, in order. Manifest defaults for ad or analytics storage win
                    // when either is present and the config accepts source -10. Otherwise, with a
                    // GMP app id and a stored source of 0, 10, 30 or 40, consent is reset to an
                    // empty -10 setting. Otherwise, with no GMP app id, the launch bundle is used
                    // at source 30.
                    if ((allowAdStorage != null || allowAnalyticsStorage != null) && config.canOverrideConsent(-10)) {
                        overrideConsent = new ConsentSettings(allowAdStorage, allowAnalyticsStorage, -10);
                    } else {
                        boolean reset = false;
                        if (!TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId())) {
                            int i = consent.source;
                            if (i == 0 || i == 30 || i == 10 || i == 30 || i == 30 || i == 40) {
                                measurement.MeasurementHost.checkInitializedComponent(journey);
                                journey.setConsentWithTime(new ConsentSettings(null, null, -10), startTime);
                                reset = true;
                            }
                        }
                        if (!reset && TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId()) && dynamiteParams != null) {
                            Bundle bundle = dynamiteParams.Q;
                            if (bundle != null && config.canOverrideConsent(30)) {
                                ConsentSettings fromBundle = ConsentSettings.fromBundle(30, bundle);
                                // The bundle's consent is used only if at least one of its values
                                // is non-null. A bundle that sets nothing leaves overrideConsent
                                // null.
                                Iterator iterator = fromBundle.consentMap.values().iterator();
                                while (iterator.hasNext()) {
                                    if ((Boolean) iterator.next() != null) {
                                        overrideConsent = fromBundle;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // An override is recorded with the startup time and also replaces the local
                    // consent, so applyConsent below sees the override. Without one, the stored
                    // consent is applied.
                    if (overrideConsent != null) {
                        measurement.MeasurementHost.checkInitializedComponent(journey);
                        journey.setConsentWithTime(overrideConsent, startTime);
                        consent = overrideConsent;
                    }
                    measurement.MeasurementHost.checkInitializedComponent(journey);
                    journey.applyConsent(consent);
                    F3_2.a();
                    if (settings.isEnabled(
                            null, measurement.Flags.dmaConsent)) {
                        config.checkOnWorkerThread();
                        int dmaSource = measurement.DmaConsentSettings.parse(
                                config.getPreferences().getString("dma_consent_settings", null)).source;
                        Boolean allowAdUserData = settings.getBoolean(
                                "google_analytics_default_allow_ad_user_data");
                        // DMA consent follows a similar order. The manifest ad_user_data default
                        // wins when present and -10 <= the stored source; for example, a stored
                        // source of 30 passes because -10 <= 30.
                        if (allowAdUserData != null && -10 <= dmaSource) {
                            measurement.MeasurementHost.checkInitializedComponent(journey);
                            journey.setDmaConsent(new measurement.DmaConsentSettings(allowAdUserData, -10, null, null));
                        } else if (!TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                            measurement.MeasurementHost.checkInitializedComponent(journey);
                            journey.setDmaConsent(new measurement.DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null));
                        } else {
                            // With no GMP app id, launch-bundle DMA values at source 30 apply only
                            // when the stored source is at least 30 and the bundle holds at least
                            // one non-null value.
                            if (TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId()) && dynamiteParams != null) {
                                Bundle bundle = dynamiteParams.Q;
                                if (bundle != null && 30 <= dmaSource) {
                                    measurement.DmaConsentSettings fromBundle = measurement.DmaConsentSettings.fromBundle(30, bundle);
                                    Iterator iterator1 = fromBundle.consentMap.values().iterator();
                                    while (iterator1.hasNext()) {
                                        if ((Boolean) iterator1.next() != null) {
                                            measurement.MeasurementHost.checkInitializedComponent(journey);
                                            journey.setDmaConsent(fromBundle);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId()) && dynamiteParams != null) {
                                Bundle bundle = dynamiteParams.Q;
                                // The ad_personalization value from the bundle becomes the
                                // allow_personalized_ads user property only if no personalization
                                // preference is stored yet and the string parses to a Boolean.
                                if (bundle != null && config.personalizationPref.get() == null) {
                                    Boolean adPersonalization = ConsentSettings.parseBoolean(bundle.getString("ad_personalization"));
                                    if (adPersonalization != null) {
                                        measurement.MeasurementHost.checkInitializedComponent(journey);
                                        String s1 = adPersonalization.toString();
                                        String s = dynamiteParams.O;
                                        journey.setUserProperty(s, "allow_personalized_ads", s1, false, System.currentTimeMillis());
                                    }
                                }
                            }
                        }
                    }
                    app.measurement.LongPreference firstOpenTime = config.firstOpenTime;
                    long firstOpen = firstOpenTime.get();
                    logger = svc3.logger;
                    // First open time is written once, when the stored value is still 0. A GMP app
                    // id change further down rewrites it.
                    if (firstOpen == 0L) {
                        measurement.MeasurementHost.checkComponent(logger);
                        Long startTimeValue = startTime;
                        logger.verbose.logWithArg(startTimeValue, "Persisting first open");
                        firstOpenTime.set(startTime);
                    }
                    measurement.MeasurementHost.checkInitializedComponent(journey);
                    TriggerState triggerState = journey.triggerState;
                    // A stored trigger preference is cleared when triggerState reports both a
                    // pending trigger and readiness.
                    if (triggerState.hasPending() && triggerState.isReady()) {
                        measurement.PersistedConfig triggerConfig = triggerState.host.config;
                        measurement.MeasurementHost.checkBaseComponent(triggerConfig);
                        triggerConfig.triggerPref.set(null);
                    }
                    // When the host is not ready, problems are reported only if measurement is
                    // enabled: missing permissions, the receiver and service checks, and finally
                    // the disabled-upload error. When it is disabled, nothing is logged.
                    if (!svc3.isReady()) {
                        if (svc3.isEnabled()) {
                            measurement.MeasurementHost.checkBaseComponent(conditionals);
                            if (!conditionals.hasPermission(
                                    "android.permission.INTERNET")) {
                                measurement.MeasurementHost.checkComponent(logger);
                                logger.error.log("App is missing INTERNET permission");
                            }
                            if (!conditionals.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                measurement.MeasurementHost.checkComponent(logger);
                                logger.error.log(
                                        "App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context = svc3.context;
                            // The receiver and service registration checks are skipped for instant
                            // apps and when the settings disable the check.
                            if (!wrappers.PackageWrappers.forContext(context).isInstantApp() && !settings.isCheckDisabled()) {
                                if (!MeasurementUtils.isReceiverEnabled(context)) {
                                    measurement.MeasurementHost.checkComponent(logger);
                                    logger.error.log(
                                            "AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(context)) {
                                    measurement.MeasurementHost.checkComponent(logger);
                                    logger.error.log(
                                            "AppMeasurementService not registered/enabled");
                                }
                            }
                            measurement.MeasurementHost.checkComponent(logger);
                            logger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // An app counts as identified with either a GMP app id or, failing that,
                        // an AdMob app id. Without either, the app id change handling below is
                        // skipped.
                        boolean emptyGmpAppId = TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId());
                        prefs.StringPreference cachedId = config.cachedId;
                        boolean hasAppId = !emptyGmpAppId;
                        if (emptyGmpAppId) {
                            measurement.AppIdentity session = svc3.getAppIdentity();
                            session.checkInitialized();
                            hasAppId = !TextUtils.isEmpty(session.admobAppId);
                        }
                        if (hasAppId) {
                            svc3.prepare();
                            String gmpAppId = svc3.getAppIdentity().getGmpAppId();
                            config.checkOnWorkerThread();
                            String storedGmpAppId = config.getPreferences().getString("gmp_app_id", null);
                            measurement.AppIdentity session = svc3.getAppIdentity();
                            session.checkInitialized();
                            String admobAppId = session.admobAppId;
                            config.checkOnWorkerThread();
                            // When the stored ids differ from the current ones, every config
                            // preference is cleared, and measurement_enabled is written back if it
                            // was present before the clear.
                            if (MeasurementUtils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    config.getPreferences().getString("admob_app_id", null))) {
                                measurement.MeasurementHost.checkComponent(logger);
                                logger.info.log("Rechecking which service to use due to a GMP App Id change");
                                config.checkOnWorkerThread();
                                config.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // contains() is checked first so that an absent key stays absent
                                // after the clear, rather than being written back as the default
                                // true.
                                if (config.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = config.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editor = config.getPreferences().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    config.checkOnWorkerThread();
                                    SharedPreferences.Editor editor1 = config.getPreferences().edit();
                                    editor1.putBoolean("measurement_enabled", measurementEnabled);
                                    editor1.apply();
                                }
                                // After an id change, local data is cleared, the service client
                                // reconnects, first open time restarts at this startup time, and
                                // the cached id is dropped.
                                measurement.MeasurementHost.checkInitializedComponent(svc3.localDataStore);
                                svc3.localDataStore.clear();
                                svc3.serviceClient.disconnect();
                                svc3.serviceClient.reconnect();
                                firstOpenTime.set(startTime);
                                cachedId.set(null);
                            }
                            // The current ids are stored whether or not they changed, so the next
                            // startup compares against this run's values.
                            String newGmpAppId = svc3.getAppIdentity().getGmpAppId();
                            config.checkOnWorkerThread();
                            SharedPreferences.Editor editor = config.getPreferences().edit();
                            editor.putString("gmp_app_id", newGmpAppId);
                            editor.apply();
                            measurement.AppIdentity session2 = svc3.getAppIdentity();
                            session2.checkInitialized();
                            String newAdmobAppId = session2.admobAppId;
                            config.checkOnWorkerThread();
                            SharedPreferences.Editor editor2 = config.getPreferences().edit();
                            editor2.putString("admob_app_id", newAdmobAppId);
                            editor2.apply();
                        }
                        // Without analytics storage consent the cached id is dropped before it is
                        // handed to the analytics component.
                        if (!config.getConsent().isGranted(
                                ConsentType.ANALYTICS_STORAGE)) {
                            cachedId.set(null);
                        }
                        measurement.MeasurementHost.checkInitializedComponent(journey);
                        journey.setCachedId(cachedId.get());
                        ((K3_2) L3_2.L.get()).getClass();
                        if (settings.isEnabled(null, measurement.Flags.rolloutsCheck)) {
                            measurement.MeasurementHost.checkBaseComponent(conditionals);
                            // The rollouts check probes for the remote config class by name. If
                            // the class cannot be loaded and rollouts are stored, they are cleared
                            // with a warning.
                            try {
                                conditionals.getContext().getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException classnotfoundexception) {
                                prefs.StringPreference rollouts = config.rolloutsPref;
                                if (!TextUtils.isEmpty(rollouts.get())) {
                                    measurement.MeasurementHost.checkComponent(logger);
                                    logger.warning.log(
                                            "Remote config removed with active feature rollouts");
                                    rollouts.set(null);
                                }
                            }
                        }
                        boolean canCollect = !TextUtils.isEmpty(svc3.getAppIdentity().getGmpAppId());
                        if (!canCollect) {
                            measurement.AppIdentity session = svc3.getAppIdentity();
                            session.checkInitialized();
                            canCollect = !TextUtils.isEmpty(session.admobAppId);
                        }
                        if (canCollect) {
                            boolean flag3 = svc3.isEnabled();
                            SharedPreferences preferences = config.sharedPreferences;
                            // The deferred collection flag is written only when it has never been
                            // stored and collection is not deactivated in settings. The stored
                            // value is the opposite of isEnabled().
                            if (preferences == null || !preferences.contains("deferred_analytics_collection")) {
                                Boolean deactivated = settings.getBoolean("firebase_analytics_collection_deactivated");
                                if (deactivated == null || !deactivated) {
                                    config.setDeferredCollection(!flag3);
                                }
                            }
                            if (flag3) {
                                measurement.MeasurementHost.checkInitializedComponent(journey);
                                journey.enableCollection();
                            }
                            SessionTracker sessionTracker = svc3.sessionTracker;
                            measurement.MeasurementHost.checkInitializedComponent(sessionTracker);
                            sessionTracker.timer.start();
                            svc3.getServiceClient().fetchData(new AtomicReference<>());
                            events1 = svc3.getServiceClient();
                            Bundle bundle1 = config.pendingBundlePref.getBundle();
                            events1.checkOnWorkerThread();
                            events1.checkInitialized();
                            zzo appInfo = events1.buildAppInfo(false);
                            // The app info is built with false as its argument, and an IndexedTask
                            // with index 21 runs it together with the pending bundle once the
                            // service client is connected.
                            events1.runWhenConnected(new runnables.IndexedTask(21, events1, appInfo, bundle1));
                        }
                    }
                    w4_2.a();
                    if (settings.isEnabled(
                            null, measurement.Flags.triggerUris)) {
                        measurement.MeasurementHost.checkBaseComponent(conditionals);
                        conditionals.checkOnWorkerThread();
                        // The trigger task runs on a new thread, not on the worker, and only when
                        // the flag is on and the service state is 1.
                        if (conditionals.getServiceState() == 1L) {
                            measurement.MeasurementHost.checkInitializedComponent(journey);
                            measurement.ComponentTask triggerTask = new measurement.ComponentTask(journey, 0);
                            new Thread(triggerTask).start();
                        }
                    }
                    // Set last, so it is reached only when every startup step above finished
                    // without throwing.
                    config.startedPref.set(true);
                    break;
                }
            case 9:
                {
                    ((measurement.UploadBridge) this.firstArg).uploader.verifyInitialized();
                    // Case 9. When M.f() on secondArg returns null, the conditional property is
                    // removed. Otherwise it is set. Both branches require a non-null C and do
                    // nothing if getAppInfo returns null for it.
                    if (((zzad) this.secondArg).M.f() == null) {
                        UploadManager service = ((measurement.UploadBridge) this.firstArg).uploader;
                        final zzad event = (zzad) this.secondArg;
                        final String s = event.C;
                        checks.Preconditions.checkNotNull(s);
                        final zzo config = service.getAppInfo(s);
                        if (config != null) {
                            service.removeConditionalProperty(event, config);
                        }
                    } else {
                        UploadManager service2 = ((measurement.UploadBridge) this.firstArg).uploader;
                        final zzad event2 = (zzad) this.secondArg;
                        final String s = event2.C;
                        checks.Preconditions.checkNotNull(s);
                        final zzo config = service2.getAppInfo(s);
                        if (config != null) {
                            service2.setConditionalProperty(event2, config);
                        }
                    }
                    break;
                }
            case 10:
                {
                    final AnalyticsComponent service3 = (AnalyticsComponent) this.secondArg;
                    final List<zzmh> list = (List<zzmh>) this.firstArg;

                    service3.checkOnWorkerThread();
                    // Case 10. Below API level 30 the method returns at once, without queuing or
                    // processing any triggers.
                    if (Build.VERSION.SDK_INT < 30) {
                        return;
                    }
                    final SparseArray timestamps = service3.getConfig().getTriggerTimestamps();
                    for (final zzmh trigger : list) {
                        // skip triggers that are not newer than the stored timestamp
                        if (timestamps.contains(trigger.M) && (Long) timestamps.get(trigger.M) >= trigger.L) {
                            continue;
                        }
                        service3.getPendingTriggers().add(trigger);
                    }
                    // processTriggers() runs even when no trigger was queued in this pass.
                    service3.processTriggers();
                    break;
                }
            case 11:
                {
                    final measurement.HostComponent component = (AnalyticsComponent) this.secondArg;
                    final String appInstanceId = (String) this.firstArg;
                    final measurement.AppIdentity session = component.getAppIdentity();
                    final String previousId = session.appInstanceId;
                    // Case 11. The identity is reset only when an earlier id existed and differs
                    // from the new one. The first assignment, from null, does not reset. The reset
                    // runs after the new id is stored.
                    final boolean changed = previousId != null && !previousId.equals(appInstanceId);
                    session.appInstanceId = appInstanceId;
                    if (changed) {
                        component.getAppIdentity().resetIdentity();
                    }
                    break;
                }
            case 12:
                {
                    final components.SessionHelper os = ((AnalyticsComponent) this.firstArg).getSessionHelper();
                    ((G4_2) H4_2.L.get()).getClass();
                    Long sessionId;
                    // Case 12. The session id is null when the flag is off, when analytics storage
                    // consent is denied, when the session has expired, or when the stored id is 0.
                    if (os.getSettings().isEnabled(
                            null, measurement.Flags.sessionId)) {
                        if (!os.getConfig().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            os.getLogger().notice.log("Analytics storage consent denied; will not get session id");
                            sessionId = null;
                        }
                        else if (!os.getConfig().isSessionExpired(((clock.DefaultClock) os.getClock()).currentTimeMillis())
                                && os.getConfig().sessionId.get() != 0L) {
                            sessionId = os.getConfig().sessionId.get();
                        }
                        else {
                            sessionId = null;
                        }
                    } else {
                        os.getLogger().notice.log("getSessionId has been disabled.");
                        sessionId = null;
                    }
                    // A found id is sent back through secondArg by utils.sendLong. Every null
                    // outcome replies with j(null) instead, so the caller always receives an
                    // answer unless that call throws.
                    if (sessionId != null) {
                        MeasurementUtils utils = ((measurement.MeasurementHost) ((AnalyticsComponent) this.firstArg).host).utils;
                        measurement.MeasurementHost.checkBaseComponent(utils);
                        utils.sendLong((com.google.android.gms.internal.measurement.T_2) this.secondArg, sessionId);
                        break;
                    }
                    try {
                        ((com.google.android.gms.internal.measurement.T_2) this.secondArg).j(null);
                    }
                    catch (RemoteException ex) {
                        measurement.Logger logger = ((measurement.MeasurementHost) ((AnalyticsComponent) this.firstArg).host).logger;
                        measurement.MeasurementHost.checkComponent(logger);
                        logger.error.logWithArg(ex, "getSessionId failed with exception");
                    }
                    break;
                }
            case 13:
                ((AnalyticsComponent) this.firstArg).setCollectionEnabled((Boolean) this.secondArg, true);
                break;
            case 14:
                {
                    // Case 14. Compares the proposed DMA consent source with the one stored in
                    // preferences. A missing stored string is parsed from null.
                    measurement.PersistedConfig consentConfig = ((AnalyticsComponent) this.firstArg).getConfig();
                    final measurement.DmaConsentSettings consentDelegate = (measurement.DmaConsentSettings) this.secondArg;
                    consentConfig.checkOnWorkerThread();
                    consentConfig.checkOnWorkerThread();
                    final measurement.DmaConsentSettings stored = measurement.DmaConsentSettings.parse(
                            consentConfig.getPreferences().getString("dma_consent_settings", null));
                    final int proposedSource = consentDelegate.source;
                    final int storedSource = stored.source;
                    final ConsentSettings defaults = ConsentSettings.DEFAULT;
                    // only a source of equal or higher precedence replaces the stored settings
                    if (proposedSource <= storedSource) {
                        final SharedPreferences.Editor edit = consentConfig.getPreferences().edit();
                        edit.putString("dma_consent_settings", consentDelegate.serialized);
                        edit.apply();
                        ((AnalyticsComponent) this.firstArg).getServiceClient().updateConsent(false);
                        break;
                    }
                    measurement.Logger logger = ((AnalyticsComponent) this.firstArg).getLogger();
                    Integer integer = ((measurement.DmaConsentSettings) this.secondArg).source;
                    logger.info.logWithArg(integer, "Lower precedence consent source ignored, proposed source");
                    break;
                }
            case 15:
                {
                    final MeasurementServiceClient client = (MeasurementServiceClient) this.firstArg;
                    measurement.MeasurementService service = client.service;
                    // Case 15. Without a bound service the screen is not sent and only an error is
                    // logged.
                    if (service == null) {
                        client.getLogger().error.log("Failed to send current screen to service");
                        break;
                    }
                    try {
                        // A null secondArg sends id 0 with null names, which reports no current
                        // screen. The package name is always included.
                        if (this.secondArg == null) {
                            service.sendScreen(0L, null, null, ((MeasurementServiceClient) this.firstArg).getContext().getPackageName());
                        }
                        else {
                            ScreenInfo screen = (ScreenInfo) this.secondArg;
                            service.sendScreen(screen.id, screen.name, screen.className,
                                    ((MeasurementServiceClient) this.firstArg).getContext().getPackageName());
                        }
                        ((MeasurementServiceClient) this.firstArg).updateLastActivity();
                    }
                    catch (RemoteException ex3) {
                        ((MeasurementServiceClient) this.firstArg).getLogger().error.logWithArg(ex3,
                                "Failed to send current screen to the service");
                    }
                    break;
                }
            case 16:
                {
                    final MeasurementServiceClient client = (MeasurementServiceClient) ((ConnectionHolder) this.firstArg).target;
                    final android.content.ComponentName componentName2 = (android.content.ComponentName) this.secondArg;
                    client.checkOnWorkerThread();
                    // Case 16. Only the first disconnect notice acts, by clearing the service and
                    // reconnecting. Repeated notices find service null and do nothing.
                    if (client.service != null) {
                        client.service = null;
                        client.getLogger().verbose.logWithArg(componentName2, "Disconnected from device MeasurementService");
                        client.checkOnWorkerThread();
                        client.reconnect();
                    }
                    break;
                }
            case 17:
                {
                    ((UploadManager) this.secondArg).verifyInitialized();
                    UploadManager uploader = (UploadManager) this.secondArg;
                    Runnable runnable = (Runnable) this.firstArg;
                    uploader.getWorker().checkOnWorkerThread();
                    // Case 17. pendingTasks is created on first use. The runnable from firstArg is
                    // appended and finishPending() is called on the worker thread.
                    if (uploader.pendingTasks == null) {
                        uploader.pendingTasks = new ArrayList<>();
                    }
                    uploader.pendingTasks.add(runnable);
                    ((UploadManager) this.secondArg).finishPending();
                    break;
                }
            case 18: {
                // Case 18. Installs secondArg as the event interceptor of the analytics component
                // reached through firstArg's e field, after checking that component is
                // initialized.
                AnalyticsComponent analytics = ((AppMeasurementDynamiteService) this.firstArg).e.analytics;
                measurement.MeasurementHost.checkInitializedComponent(analytics);
                analytics.setEventInterceptor((v4.EventInterceptor) this.secondArg);
                break;
            }
            case 19: {
                // Case 19. Builds the uploader's components in a fixed order on the worker thread.
                // The settings source must be non-null before it is attached to settings.
                final UploadManager uploader = (UploadManager) this.firstArg;
                uploader.getWorker().checkOnWorkerThread();
                uploader.referrer = new measurement.ReferrerHelper(uploader);
                final measurement.UploadDatabase database = new measurement.UploadDatabase(uploader);
                database.registerComponent();
                uploader.database = database;
                final measurement.Settings settings = uploader.getSettings();
                final measurement.SettingsSource source = uploader.settingsSource;
                checks.Preconditions.checkNotNull(source);
                settings.source = source;
                final UploadConfig uploadConfig = new UploadConfig(uploader);
                uploadConfig.registerComponent();
                uploader.uploadConfig = uploadConfig;
                final UploadCoordinator coordinator = new UploadCoordinator(uploader);
                coordinator.registerComponent();
                uploader.coordinator = coordinator;
                final UploadValidator validator = new UploadValidator(uploader);
                validator.registerComponent();
                uploader.validator = validator;
                final UploadScheduler scheduler = new UploadScheduler(uploader);
                scheduler.registerComponent();
                uploader.scheduler = scheduler;
                uploader.networkMonitor = new measurement.NetworkMonitor(uploader);
                // A count mismatch is only logged. initialized is still set to true and uploads
                // start.
                if (uploader.expectedComponents != uploader.initializedComponents) {
                    measurement.Logger logger = uploader.getLogger();
                    Integer expected = uploader.expectedComponents;
                    Integer initialized = uploader.initializedComponents;
                    logger.error.logWithArgs("Not all upload components initialized", expected, initialized);
                }
                uploader.initialized = true;
                final UploadManager manager = (UploadManager) this.firstArg;
                manager.getWorker().checkOnWorkerThread();
                final measurement.UploadDatabase managerDatabase = manager.database;
                UploadManager.checkComponent(managerDatabase);
                // The upload database is prepared before the first-run time is read and before
                // uploads start.
                managerDatabase.prepare();
                // The first-run time is written once, while the stored value is 0, using the wall
                // clock.
                if (manager.uploadConfig.firstRun.get() == 0L) {
                    final app.measurement.LongPreference firstRun = manager.uploadConfig.firstRun;
                    firstRun.set(System.currentTimeMillis());
                }
                manager.startUploads();
                break;
            }
            case 20: {
                final results.ContinuationRunner runner = (results.ContinuationRunner) this.firstArg;
                // Case 20. A canceled input cancels the output result without calling the
                // continuation.
                if (((results.PendingResultImpl) (results.PendingResult) this.secondArg).canceled) {
                    runner.result.trySetCanceled();
                    break;
                }
                Object outcome;
                try {
                    outcome = runner.continuation.then((results.PendingResult) this.secondArg);
                }
                catch (RuntimeExecutionException ex2) {
                    // A RuntimeExecutionException is unwrapped so the output fails with the
                    // original Exception. If its cause is not an Exception, for example an Error
                    // or null, the wrapper itself is stored.
                    if (ex2.getCause() instanceof Exception) {
                        runner.result.setException((Exception) ex2.getCause());
                        break;
                    }
                    runner.result.setException(ex2);
                    break;
                }
                catch (Exception ex4) {
                    runner.result.setException(ex4);
                    break;
                }
                runner.result.setResult(outcome);
                break;
            }
            case 21: {
                final results.ContinuationRunner runner = (results.ContinuationRunner) this.firstArg;
                final results.PendingResult continueWith;
                try {
                    // Case 21. The continuation returns another pending result, and the output
                    // completes only when that one does.
                    continueWith = (results.PendingResult) runner.continuation.then((results.PendingResult) this.secondArg);
                }
                catch (RuntimeExecutionException ex2) {
                    if (ex2.getCause() instanceof Exception) {
                        runner.result.setException((Exception) ex2.getCause());
                    }
                    else {
                        runner.result.setException(ex2);
                    }
                    break;
                }
                catch (Exception ex4) {
                    runner.result.setException(ex4);
                    break;
                }
                // A null returned result fails the output with NullPointerException, because there
                // would be nothing left to wait on.
                if (continueWith == null) {
                    runner.onFailure(new NullPointerException("Continuation returned null"));
                }
                else {
                    // The runner listens for success, failure and cancellation through the direct
                    // dispatcher, so it is called on whichever thread completes the returned
                    // result.
                    dispatch.DirectDispatcher executor = results.ResultExecutors.DIRECT;
                    continueWith.addOnSuccessListener(executor, runner);
                    continueWith.addOnFailureListener(executor, runner);
                    continueWith.addOnCanceledListener(executor, runner);
                }
                break;
            }
            case 22: {
                final results.CallbackRunner l2 = (results.CallbackRunner) this.firstArg;
                // Cases 22 to 24 call the listener while holding target's lock. A null listener
                // means none is set, and the call is skipped.
                synchronized (l2.target) {
                    final Object listener = l2.listener;
                    if (listener != null) {
                        ((results.CompletionCallback) listener).onComplete((results.PendingResult) this.secondArg);
                    }
                }
                break;
            }
            case 23: {
                final results.CallbackRunner l3 = (results.CallbackRunner) this.firstArg;
                synchronized (l3.target) {
                    final Object listener = l3.listener;
                    if (listener != null) {
                        final results.FailureCallback callback = (results.FailureCallback) listener;
                        final Exception exception = ((results.PendingResult) this.secondArg).getException();
                        // The failure callback requires the result to hold an exception. A null
                        // one makes checkNotNull throw.
                        checks.Preconditions.checkNotNull(exception);
                        callback.onFailure(exception);
                    }
                }
                break;
            }
            case 24: {
                final results.CallbackRunner l4 = (results.CallbackRunner) this.firstArg;
                synchronized (l4.target) {
                    final Object listener = l4.listener;
                    if (listener != null) {
                        ((results.SuccessCallback) listener).onSuccess(((results.PendingResult) this.secondArg).getResult());
                    }
                }
                break;
            }
            case 25: {
                final results.CallbackRunner l5 = (results.CallbackRunner) this.firstArg;
                final results.PendingResultImpl continueWithTask;
                try {
                    // Case 25. Runs the continuation on the input's result and then waits on the
                    // pending result it returns.
                    continueWithTask = ((results.ResultContinuation) l5.target).then(((results.PendingResult) this.secondArg).getResult());
                }
                catch (RuntimeExecutionException ex5) {
                    if (ex5.getCause() instanceof Exception) {
                        l5.onFailure((Exception) ex5.getCause());
                    }
                    else {
                        l5.onFailure(ex5);
                    }
                    break;
                }
                catch (CancellationException ex6) {
                    l5.onCanceled();
                    break;
                }
                catch (Exception ex7) {
                    l5.onFailure(ex7);
                    break;
                }
                // A null returned result fails the output, the same as in case 21.
                if (continueWithTask == null) {
                    l5.onFailure(new NullPointerException("Continuation returned null"));
                    break;
                }
                dispatch.DirectDispatcher executor = results.ResultExecutors.DIRECT;
                continueWithTask.addOnSuccessListener(executor, l5);
                continueWithTask.addOnFailureListener(executor, l5);
                continueWithTask.addOnCanceledListener(executor, l5);
                break;
            }
            case 26: {
                // Case 26. Runs the Callable and stores its value. Exceptions are stored as they
                // are, and any other Throwable is wrapped in RuntimeException because setException
                // accepts only an Exception.
                try {
                    ((results.PendingResultImpl) this.secondArg).setResult(((Callable) this.firstArg).call());
                }
                catch (Exception p3) {
                    ((results.PendingResultImpl) this.secondArg).setException(p3);
                }
                catch (Throwable t7) {
                    ((results.PendingResultImpl) this.secondArg).setException(new RuntimeException(t7));
                }
                break;
            }
            case 27: {
                final futures.ResultCallback listenerResult = (futures.ResultCallback) this.firstArg;
                final Future future = (Future) this.secondArg;
                // a future that already failed reports its stored failure directly
                if (future instanceof futuresaccess.FailureAccessFuture) {
                    Throwable failure = null;
                    final futures.BaseFuture baseFuture = (futures.BaseFuture) (futuresaccess.FailureAccessFuture) future;
                    if (baseFuture instanceof futures.DirectFuture) {
                        final Object value = baseFuture.value;
                        if (value instanceof futures.FutureFailure) {
                            failure = ((futures.FutureFailure) value).exception;
                        }
                    }
                    if (failure != null) {
                        listenerResult.onFailure(failure);
                        break;
                    }
                }
                final Object result;
                try {
                    // getDone is used because the future is expected to be complete here. An
                    // ExecutionException is unwrapped to its cause before reaching onFailure.
                    result = concurrency.FutureResults.getDone((Future) this.secondArg);
                }
                catch (ExecutionException ex8) {
                    ((futures.ResultCallback) this.firstArg).onFailure(ex8.getCause());
                    break;
                }
                catch (RuntimeException p4) {
                    ((futures.ResultCallback) this.firstArg).onFailure(p4);
                    break;
                }
                catch (Error p5) {
                    ((futures.ResultCallback) this.firstArg).onFailure(p5);
                    break;
                }
                ((futures.ResultCallback) this.firstArg).onSuccess(result);
                break;
            }
            case 28: {
                // Case 28. Hands the display item in secondArg to the static present method of the
                // presenter in firstArg.
                ui.ItemPresenter.present((ui.ItemPresenter) this.firstArg, (items.DisplayItem) this.secondArg);
                break;
            }
            default: {
                ((callbacks.IntCallback) this.secondArg).invoke(((widgets.LineCountingTextView) this.firstArg).getLineCount());
            }
        }
    }

    @Override
    public String toString() {
        // Only case 27 gets a custom description, which names this class and adds the callback as
        // a single entry.
        switch (this.taskId) {
            case 27: {
                strings.DescriptionBuilder builder = new strings.DescriptionBuilder(TaskRunnable.class.getSimpleName(), 0);
                futures.ResultCallback callback = (futures.ResultCallback) this.firstArg;
                helpers.DescriptionEntry entry = new helpers.DescriptionEntry();
                ((helpers.DescriptionEntry) builder.tail).next = entry;
                builder.tail = entry;
                entry.value = callback;
                return builder.toString();
            }
            default:
                // Every other selector uses the default Object description.
                return super.toString();
        }
    }

    /**
     * Same fields as the first constructor, with the command first and the selector last. Callers
     * must pick the overload whose argument order they mean.
     */
    public TaskRunnable(final Object command, final Object target, final int method) {
        this.taskId = method;
        this.secondArg = command;
        this.firstArg = target;
    }

    /**
     * Fixes the selector at 17, so the runnable is queued on the uploader as pending work when
     * this task runs.
     */
    public TaskRunnable(final UploadManager uploader, final Runnable runnable) {
        this.taskId = 17;
        this.secondArg = uploader;
        this.firstArg = runnable;
    }
}
