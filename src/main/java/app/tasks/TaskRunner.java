/*
 * Runs one of many small jobs, chosen by an integer id, on a single target object that each branch
 * casts to the type it expects. Ids 0 to 17 each have their own branch, and any other id falls to
 * the fetch-refresh branch. An id paired with the wrong target type therefore fails with a
 * ClassCastException at the cast. Several branches pass work to other executors: id 8 wraps itself
 * in an id 7 runner for the container's executor, and id 4 resubmits itself when it is run on the
 * main thread. The id 5 branch loops forever and never frees its thread.
 */
package app.tasks;

import app.dispatch.ThreadGuard;
import app.dispatch.ConnectionHolder;
import app.callbacks.ResultCallback;

import app.download.DownloadInfo;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.measurement.C4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.analytics2.AnalyticsController;
import app.analytics2.AnalyticsServiceClient;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AdvertiserDataPoller;
import app.analytics2.ConnectorHolder;
import app.analytics2.ContainerEntry;
import app.analytics2.ContainerLoadTask;
import app.analytics2.ContainerTask;
import app.analytics2.DelayedTask;
import app.analytics2.HitDispatchTimer;
import app.analytics2.InitializableComponent;
import app.analytics2.Logger;
import app.analytics2.PeriodicRefresher;
import app.analytics2.ServiceConnector;
import app.analytics2.TagContext;
import app.analytics2.TagManagerServiceStub;

import app.measurement.BackgroundEvent;
import app.measurement.ConnectionController;
import app.measurement.EligibilityState;
import app.measurement.InternalValue;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementTimer;
import app.measurement.TriggerRegistrar;
import app.measurement.TriggerRunnable;
import app.measurement.TriggerSource;

import app.sched.DisconnectTask;
import app.util.ValueOps;
import app.threading.ExecutorHolder;
import app.content.ContextHolder;
import app.config.CampaignReceiverState;
import app.work.IndexedTask;
import app.wake.WakeLockHolder;
import app.sheet.SheetHelper;
import app.drag.DragHelper;
import app.appset.AppSetIdStore;
import app.net.Completable;
import app.net.FutureResult;
import app.net.PendingHolder;
import app.net.RpcCallback;
import app.combine.Combiner;
import app.source.ResultSource;
import fetch.FetchConfig;
import fetch.FetchTask;
import coroutines.context.ComposableLambdas;
import reflect.TextBinder;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runnable that performs one of several small tasks, selected by {@link #taskId}, on {@link #target}.
 */
public final class TaskRunner
implements Runnable {
    /**
     * Selects the branch. The field is final, so a runner performs the same job every time it is
     * executed.
     */
    public final int taskId;
    /**
     * Object the chosen branch works on; its runtime type must match the cast in that branch. For
     * id 7 it is another TaskRunner, whose own target is the container load task.
     */
    public final Object target;

    /**
     * Accepts any id with any target; nothing here ties the two together, so a mismatch only shows
     * up when run is called.
     */
    public TaskRunner(int id, Object target) {
        this.taskId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // Reached for every id outside 0 to 17, not just for one reserved value; the target
            // must be a FetchTask.
            default: {
                FetchTask fetchTask = (FetchTask)this.target;
                // An inactive fetch task is skipped entirely: no refresh and no callback.
                if (fetchTask.isActive()) {
                    FetchConfig config = fetchTask.configStore.load();
                    long now = System.currentTimeMillis();
                    // While the stored config has not expired, a plain refresh is enough. Once the
                    // current time reaches or passes the expiry, both result sources are read
                    // again and merged.
                    if (new Date(now).before(config.expiry)) {
                        fetchTask.refresh();
                    } else {
                        ResultSource source = (ResultSource)fetchTask.source;
                        FutureResult primary = source.primary();
                        FutureResult secondary = source.secondary();
                        // The combined future only gates the combiner. The combiner still receives
                        // the two separate futures, so it can read each outcome.
                        FutureResult combined = ValueOps.combine(primary, secondary);
                        Combiner combiner = new Combiner(9, fetchTask, primary, secondary);
                        ScheduledExecutorService scheduler = fetchTask.scheduler;
                        // Both the combining step and the completion callback run on the task's
                        // scheduler, not on the thread that called run.
                        FutureResult futureResult = combined.then(scheduler, combiner);
                        // The callback receives the combined future so it can inspect the final
                        // outcome once it completes.
                        ValueOps.combine(futureResult).onComplete(scheduler, new ResultCallback(fetchTask, 16, futureResult));
                    }
                }
                return;
            }
            // Sets the guard's thread-local flag only for the thread running this runnable; other
            // threads keep their own values.
            case 17: {
                ((ThreadLocal)((ThreadGuard)this.target).threadFlag).set(Boolean.TRUE);
                return;
            }
            // The target must be a View with a context; the keyboard request passes flag 1 and
            // ignores the result.
            case 16: {
                ((InputMethodManager)((View)this.target).getContext().getSystemService("input_method"))
                        .showSoftInput((View)this.target, 1);
                return;
            }
            case 15: {
                SheetHelper sheetHelper = (SheetHelper)this.target;
                // The settling flag is cleared first, whichever branch below runs.
                sheetHelper.settling = false;
                DragHelper dragHelper = ((BottomSheetBehavior)sheetHelper.sheet).K;
                // While the drag helper reports an active drag, the saved target state is
                // reapplied through the helper itself.
                if (dragHelper != null && dragHelper.isDragging()) {
                    SheetHelper helper = (SheetHelper)this.target;
                    helper.setState(helper.state);
                } else {
                    SheetHelper helper = (SheetHelper)this.target;
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)helper.sheet;
                    if (bottomSheetBehavior.J == 2) {
                        bottomSheetBehavior.C(helper.state);
                    }
                }
                return;
            }
            case 14: {
                // Holding the holder's lock makes the read of pending and its completion one step
                // for any other code that uses the same lock. A null value means there is nothing
                // to complete, and the field is not cleared afterwards.
                synchronized (((PendingHolder)this.target).lock) {
                    Object pending = ((PendingHolder)this.target).pending;
                    if (pending != null) {
                        ((Completable)pending).complete();
                    }
                }
                return;
            }
            case 13: {
                WakeLockHolder wakeLockHolder = (WakeLockHolder)this.target;
                Object lock = wakeLockHolder.lock;
                // All checks and releases happen under the holder's lock, so no other thread using
                // that lock can acquire or release between them.
                synchronized (lock) {
                    if (wakeLockHolder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        // If the first release leaves the lock still held, the count is forced to
                        // 1 before a second release, so that release starts from a single
                        // outstanding hold.
                        wakeLockHolder.release();
                        if (wakeLockHolder.isHeld()) {
                            wakeLockHolder.refCount = 1;
                            wakeLockHolder.release();
                        }
                    }
                }
                return;
            }
            case 12: {
                TriggerRegistrar registrar = (TriggerRegistrar)this.target;
                EligibilityState state = registrar.eligibility;
                TriggerRegistrar.validate(state);
                state.ensureStarted();
                // Only a flag value of exactly 1 counts as eligible; any other value, including 0,
                // just logs a warning.
                if (state.getFlag() == 1L) {
                    TriggerSource eventInfo = registrar.source;
                    TriggerRegistrar.validateSource(eventInfo);
                    TriggerRunnable triggerRunnable = new TriggerRunnable(eventInfo, 3);
                    // The trigger work runs on a new, unpooled thread, so this runnable returns
                    // without waiting for it.
                    new Thread(triggerRunnable).start();
                } else {
                    InternalValue internal = registrar.internal;
                    TriggerRegistrar.validateInternal(internal);
                    internal.warning.log("registerTrigger called but app not eligible");
                }
                return;
            }
            case 11: {
                BackgroundEvent event = (BackgroundEvent)this.target;
                // The controller is started before its logger and prefs are used. The backgrounded
                // preference is set to true before the controller is marked bound.
                ConnectionHolder connectionHolder = event.holder;
                ((ConnectionController)connectionHolder.controller).ensureStarted();
                ((ConnectionController)connectionHolder.controller).getLogger().appStateLog.log("Application going to the background");
                ((ConnectionController)connectionHolder.controller).getPrefs().backgrounded.set(true);
                ConnectionController controller = (ConnectionController)connectionHolder.controller;
                controller.ensureStarted();
                controller.bound = true;
                // When the settings report disabled, the pending disconnect timer is cancelled and
                // the disconnect is scheduled again from the event's timestamp.
                if (!((ConnectionController)connectionHolder.controller).getSettings().isEnabled()) {
                    DisconnectTask disconnectTask = ((ConnectionController)connectionHolder.controller).disconnectTask;
                    long timestampMillis = event.timestamp;
                    ((MeasurementTimer)disconnectTask.timer).cancel();
                    ((ConnectionController)connectionHolder.controller).disconnectTask.schedule(timestampMillis, false, false);
                }
                C4_2.L.get();
                // The background flag chooses between only logging the background time and
                // recording an automatic _ab event with an empty bundle; exactly one of the two
                // happens.
                boolean backgroundFlag = ((ConnectionController)connectionHolder.controller).getSettings().check(null, MeasurementFlags.BACKGROUND_FLAG);
                long millis = event.millis;
                if (backgroundFlag) {
                    InternalValue logger = ((ConnectionController)connectionHolder.controller).getLogger();
                    Long boxedMillis = millis;
                    logger.valueLog.logValue(boxedMillis, "Application backgrounded at: timestamp_millis");
                } else {
                    ((ConnectionController)connectionHolder.controller).getEvents().logEvent(millis, new Bundle(), "auto", "_ab");
                }
                return;
            }
            case 10: {
                // An empty cache means no container has been loaded, so only a notice is logged.
                if (((TagManagerServiceStub)this.target).cache.isEmpty()) {
                    Logger.logNotice("TagManagerBackend dispatch called without loaded container.");
                } else {
                    // Each cached entry gets its own ContainerTask on that entry's executor, so
                    // ordering between containers depends on those executors.
                    for (ContainerEntry loader : (Collection<ContainerEntry>)((TagManagerServiceStub)this.target).cache.values()) {
                        ContainerTask task = new ContainerTask(loader, 0);
                        loader.executor.execute(task);
                    }
                }
                return;
            }
            case 9: {
                // Hits are pushed to the remote service only when the connector is ready;
                // otherwise nothing is sent or queued here.
                Logger.logInfo("App's UI deactivated. Dispatching hits.");
                ServiceConnector connector = ((ConnectorHolder)this.target).owner.connector;
                if (connector.isReady()) {
                    // A RemoteException is logged and swallowed, so a failed remote call does not
                    // propagate to whoever ran this.
                    try {
                        connector.remote.zze();
                    } catch (RemoteException e) {
                        Logger.logError("Error calling service to dispatch pending events", e);
                    }
                }
                return;
            }
            // Does not act directly: it makes this runner the target of a new id 7 runner and
            // hands that to the container's executor, so the timeout handling runs there.
            case 8: {
                ((ContainerLoadTask)this.target).executor.execute(new TaskRunner(7, this));
                return;
            }
            case 7: {
                ContainerLoadTask containerLoadTask = (ContainerLoadTask)((TaskRunner)this.target).target;
                int loadState = containerLoadTask.loadState;
                // Only a load still in state 1 or 2 is timed out; any other state leaves
                // everything untouched. The state becomes 4 before any callback runs.
                if (loadState == 1 || loadState == 2) {
                    containerLoadTask.loadState = 4;
                    Logger.logWarning("Container load timed out after 5000ms.");
                    // The queue is checked again on each pass and each removed callback goes to
                    // the executor in removal order, so the loop ends only once the queue is
                    // empty.
                    while (!((ContainerLoadTask)((TaskRunner)this.target).target).pendingCallbacks.isEmpty()) {
                        ContainerLoadTask containerLoadTask2 = (ContainerLoadTask)((TaskRunner)this.target).target;
                        containerLoadTask2.executor.execute((Runnable)containerLoadTask2.pendingCallbacks.remove());
                    }
                }
                return;
            }
            case 6: {
                PeriodicRefresher periodicRefresher = (PeriodicRefresher)this.target;
                // The refresher is disabled before its timer runs.
                periodicRefresher.enabled = false;
                periodicRefresher.timer.run();
                return;
            }
            case 5: {
                AdvertiserDataPoller advertiserDataPoller = (AdvertiserDataPoller)this.target;
                Object sharedLock = AdvertiserDataPoller.sharedLock;
                // Lowers this thread to priority 10 before the endless loop.
                android.os.Process.setThreadPriority(10);
                // Polls the advertising ID info, then sleeps for 15 minutes, forever.
                while (true) {
                    AdvertisingIdClient.Info info;
                    fetch: {
                        // When the poller is disabled, no fetch is attempted, but the loop still
                        // notifies waiters and sleeps.
                        if (advertiserDataPoller.enabled) {
                            DownloadInfo infoHolder = advertiserDataPoller.infoHolder;
                            try {
                                // A successful fetch jumps past the reset below. Every caught
                                // failure falls through to it, which leaves info null for this
                                // pass.
                                info = AdvertisingIdClient.getAdvertisingIdInfo(((AdvertiserDataPoller)infoHolder.owner).context);
                                break fetch;
                            } catch (IllegalStateException e) {
                                Logger.logError("IllegalStateException getting Advertising Id Info", e);
                            } catch (GooglePlayServicesRepairableException e) {
                                Logger.logError("GooglePlayServicesRepairableException getting Advertising Id Info", e);
                            } catch (IOException e) {
                                Logger.logError("IOException getting Ad Id Info", e);
                            } catch (GooglePlayServicesNotAvailableException e) {
                                ((AdvertiserDataPoller)infoHolder.owner).enabled = false;
                                // Unavailable services also clear the owner's enabled flag, so
                                // when that owner is this poller, later passes skip the fetch.
                                Logger.logError("GooglePlayServicesNotAvailableException getting Advertising Id Info", e);
                            } catch (Exception e) {
                                Logger.logError("Unknown exception. Could not get the Advertising Id Info.", e);
                            }
                        }
                        info = null;
                    }
                    // A failed pass keeps the previous advertising ID and timestamp.
                    if (info != null) {
                        advertiserDataPoller.advertisingId = info;
                        advertiserDataPoller.lastUpdated = System.currentTimeMillis();
                        Logger.logDebug("Obtained fresh AdvertisingId info from GmsCore.");
                    }
                    // Waiters on the poller are woken after every pass, whether or not fresh info
                    // was obtained.
                    synchronized (advertiserDataPoller) {
                        advertiserDataPoller.notifyAll();
                    }
                    try {
                        Object obj = advertiserDataPoller.sleepLock;
                        synchronized (obj) {
                            // Waits up to 15 minutes, but returns early if another thread notifies
                            // sleepLock.
                            advertiserDataPoller.sleepLock.wait(900000L);
                        }
                    } catch (InterruptedException e) {
                        // Interruption is logged and ignored; nothing here exits the loop, so
                        // polling continues.
                        Logger.logDebug("sleep interrupted in AdvertiserDataPoller thread; continuing");
                    }
                }
            }
            case 4: {
                // The work never runs on the main thread. From there, the runner resubmits itself
                // to the background executor, and this same branch runs again off the main looper.
                if (!(Looper.myLooper() == Looper.getMainLooper())) {
                    DelayedTask delayedTask = (DelayedTask)this.target;
                    // scheduledAt is reset to 0 before the work runs, so each scheduling fires
                    // only once. A value already at 0 (never scheduled, or already used) does
                    // nothing.
                    boolean bl3 = delayedTask.scheduledAt != 0L;
                    delayedTask.scheduledAt = 0L;
                    if (bl3) {
                        // The target must actually be a HitDispatchTimer. Its kind selects tracker
                        // dispatch (0), stale-hit cleanup (1), or inactivity disconnect (any other
                        // value).
                        HitDispatchTimer timer = (HitDispatchTimer)(DelayedTask)this.target;
                        int kind = timer.kind;
                        InitializableComponent component = timer.component;
                        switch (kind) {
                            case 0: {
                                AnalyticsTracker tracker = (AnalyticsTracker)component;
                                tracker.runWithCallback(new IndexedTask(29, tracker), tracker.callback);
                                break;
                            }
                            case 1: {
                                AnalyticsTracker tracker = (AnalyticsTracker)component;
                                try {
                                    // A SQLite failure in either the deletion or the dispatch is
                                    // logged, and the stale-hit timer is still scheduled again.
                                    tracker.hitStore.deleteStaleHits();
                                    tracker.dispatchHits();
                                } catch (SQLiteException e) {
                                    tracker.logError(e, "Failed to delete stale hits");
                                }
                                DelayedTask staleHitsTimer = tracker.staleHitsTimer;
                                tracker.ensureReady();
                                // Schedules the next cleanup 86,400,000 ms (24 hours) ahead, so
                                // cleanup repeats daily.
                                staleHitsTimer.schedule(86400000L);
                                break;
                            }
                            default: {
                                // Must run on a background thread; a client that is already
                                // disconnected is left as it is.
                                ExecutorHolder.checkBackground();
                                AnalyticsServiceClient client = (AnalyticsServiceClient)component;
                                if (!client.isConnected()) {
                                    break;
                                }
                                client.logInfo("Inactivity, disconnecting from device AnalyticsService");
                                client.disconnect();
                                break;
                            }
                        }
                    }
                } else {
                    ExecutorHolder executorHolder = ((DelayedTask)this.target).context.executorHolder;
                    TextBinder.checkNotNull(executorHolder);
                    executorHolder.executor.submit(this);
                }
                return;
            }
            case 3: {
                AnalyticsTracker tracker = (AnalyticsTracker)this.target;
                // Clears state and confirms the tracker is ready on a background thread before the
                // manifest and permission checks.
                tracker.clearState();
                tracker.ensureReady();
                ExecutorHolder.checkBackground();
                Context context = ((TagContext)tracker.tagContext).context;
                TextBinder.checkNotNull(context);
                // A null cached value means the receiver has not been checked yet. The first
                // lookup stores the answer in the static field, so later runs skip the package
                // query.
                Boolean receiverRegistered = Logger.receiverRegistered;
                boolean result;
                if (receiverRegistered != null) {
                    result = receiverRegistered;
                } else {
                    result = ComposableLambdas.isComponentEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
                    Logger.receiverRegistered = result;
                }
                // The service check runs only when the receiver is present, so at most one of
                // these two messages is logged.
                if (!result) {
                    tracker.logNotice("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.");
                } else if (!ValueOps.isServiceRegistered(context)) {
                    tracker.logWarning("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.");
                }
                // Uses the same cache-on-first-use pattern, kept in a separate static field for
                // the campaign receiver.
                Boolean campaignRegistered = CampaignReceiverState.registered;
                boolean cachedBoolean;
                if (campaignRegistered != null) {
                    cachedBoolean = campaignRegistered;
                } else {
                    cachedBoolean = ComposableLambdas.isComponentEnabled(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
                    CampaignReceiverState.registered = cachedBoolean;
                }
                if (!cachedBoolean) {
                    tracker.logNotice("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.");
                }
                tracker.getClient().disconnect();
                // A permission check returns 0 when granted. Any other result disables the
                // tracker, disconnects its client and dispatches hits. The two checks are
                // independent, so missing both permissions repeats these steps twice.
                if (ContextHolder.of(tracker.getContext()).context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
                    tracker.logWarning("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    tracker.clearState();
                    ExecutorHolder.checkBackground();
                    tracker.disabled = true;
                    tracker.client.disconnect();
                    tracker.dispatchHits();
                }
                if (ContextHolder.of(tracker.getContext()).context.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
                    tracker.logWarning("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    tracker.clearState();
                    ExecutorHolder.checkBackground();
                    tracker.disabled = true;
                    tracker.client.disconnect();
                    tracker.dispatchHits();
                }
                if (ValueOps.isServiceRegistered(tracker.getContext())) {
                    tracker.logInfo("AnalyticsService registered in the app manifest and enabled");
                } else {
                    tracker.ensureReady();
                    tracker.logNotice("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.");
                }
                // A dispatch is scheduled only for an enabled tracker that still holds stored
                // hits; a count of 0 skips it.
                if (!tracker.disabled) {
                    tracker.ensureReady();
                    if (tracker.hitStore.getCount() != 0L) {
                        tracker.scheduleDispatch();
                    }
                }
                // Hits are dispatched at the end whatever the checks above found.
                tracker.dispatchHits();
                return;
            }
            case 2: {
                AnalyticsTracker analyticsTracker = (AnalyticsTracker)((AnalyticsController)this.target).tracker;
                // Only forwards to the controller's tracker; the runner keeps no state of its own
                // here.
                analyticsTracker.dispatchHits();
                return;
            }
            case 1: {
                // Clears the stored app set ID once it has gone unused for 390 days.
                AppSetIdStore store = (AppSetIdStore)this.target;
                // -1 marks that no last-used time is recorded, and in that case nothing is
                // cleared. Example: a last use at 1,000,000 ms gives a deadline of 33,697,000,000
                // ms, and the ID is cleared only once the current time is later than that.
                long id = -1L;
                long lastUsedTime = AppSetIdStore.prefs(store.context).getLong("app_set_id_last_used_time", -1L);
                long lastUsedTimeMillis;
                if (lastUsedTime != id) {
                    lastUsedTimeMillis = lastUsedTime + 33696000000L;
                } else {
                    lastUsedTimeMillis = id;
                }
                if (lastUsedTimeMillis != id && System.currentTimeMillis() > lastUsedTimeMillis) {
                    Context context = store.context;
                    // Commit failures are only logged, with no retry in this run. A failed first
                    // removal does not prevent the second one.
                    if (!AppSetIdStore.prefs(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet",
                                packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName)
                                : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                            .remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet",
                                packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName)
                                : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            }
            case 0: {
                // Fails the callback with a TIMEOUT IOException; the warning is logged only when
                // onFailure returns true.
                if (((RpcCallback)this.target).onFailure(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
        }
    }

    /**
     * Shortcut for the id 1 branch, which clears an unused app set ID.
     */
    public TaskRunner(AppSetIdStore store) {
        this.taskId = 1;
        this.target = store;
    }

    /**
     * Shortcut for the id 2 branch, which dispatches hits through the controller's tracker.
     */
    public TaskRunner(AnalyticsController controller) {
        this.taskId = 2;
        this.target = controller;
    }
}
