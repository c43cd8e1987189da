/*
 * Runs one of many unrelated small jobs on whatever thread calls run(). The kind field picks the
 * branch, and the three Object slots carry that branch's inputs, which it casts to the types it
 * expects; a slot holding the wrong type fails at that cast. Some branches hand work on to other
 * runnables. Kind 2 calls a Callable and posts a kind-1 TaskRunnable to a Handler to deliver the
 * result, and kind 10 passes results to listener entries through each entry's executor. Other
 * branches handle measurement events and properties, load a stored profile, deliver crash reports
 * with backoff, and persist a remote config.
 */
package app.dispatch2;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.C_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.datastore.preferences.protobuf.s0_2;

import app.dispatch.RuntimeExtras;
import app.dispatch.WorkId;

import app.textfield.TaskHolder;

import future.ResultFuture;

import com.bugsnag.android.A_2;
import com.bugsnag.android.Q_2;
import com.bugsnag.android.U_2;
import com.bugsnag.android.n0_2;
import com.bugsnag.android.y_2;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.customviews.CloseImageView;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.d0_2;
import com.google.android.gms.common.api.internal.e0_2;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.Q0_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.ArrayValue;
import app.measurement.ConfigStore;
import app.measurement.ConsentType;
import app.measurement.EventNameAliases;
import app.measurement.EventParser;
import app.measurement.EventStore;
import app.measurement.InternalValue;
import app.measurement.MeasurementManager;
import app.measurement.MeasurementScope;
import app.measurement.MeasurementUtils;
import app.measurement.ObjectValue;
import app.measurement.PlayStoreVersionChecker;
import app.measurement.RemoveContentItemMetadataFromLocalUseCase;
import app.measurement.ServiceCallbacks;
import app.measurement.ServiceConnector;
import app.measurement.ServiceImpl;
import app.measurement.WorkerThread;

import app.session2.ConfigCallback;
import app.session2.ConfigRequest;
import app.session2.ErrorReporter;
import app.session2.RemoteConfig;
import app.session2.SessionContext;
import app.session2.SessionFlags;
import app.session2.SessionStartEvent;
import app.session2.UiEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reflect.TextBinder;

import v4.SubscriptionPlan;

import work.ExecutionListener;
import work.StartToken;
import work.WorkLauncher;

import app.util.CodeUtils;

import crashreport.queue.ReportSender;

import errors.ErrorMessages;

import binder.BinderProxy;
import callback.ValueConsumer;
import crash.CrashReport;
import data.EventContext;
import data.LocalDatabase;
import delivery.DeliveryConfig;
import font.TypefaceCallback;
import inapp.ViewAttacher;
import job.UploadJob;
import lazy.LazyValue;
import logging.Logger;
import overlay.OverlayController;
import referrer.ReferrerRequest;
import relay.RelayRunnable;
import runner.DeliveryRunnable;
import startup.Preloader;
import task.ListenerEntry;
import task.TaskListener;
import task.TaskState;
import tasks.CompletionSource;
import text.NameMapper;
import types.Ordinals;

/**
 * Runs one of several small tasks, chosen by {@link #kind}; the three objects are that task's inputs.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Input slots whose meaning depends on kind. Each branch of run() casts them to its own types,
     * so the same slot may hold a handler, a service, a view or a plain string.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in run(). Values with no case of their own, including negatives and
     * anything above 27, fall to the default branch that saves a remote config.
     */
    public int kind;

    /**
     * Takes the selector first and then the inputs in slot order. The last constructor takes the
     * same data in a different order.
     */
    public TaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind-25 task. The sender delivers the report using the completion source, and then
     * the running thread sleeps for the backoff delay computed in run().
     */
    public TaskRunnable(ReportSender reportSender, CrashReport report, CompletionSource completion) {
        this(25, reportSender, report, completion);
        this.kind = 25;
    }

    @Override
    public final void run() {
        // Each case ends in its own return or throw, so no branch falls through into the next one.
        switch (this.kind) {
            case 0:
                // Reads L from the C_2 in the second slot as a TypefaceCallback. When that
                // callback is null, the typeface in the third slot is dropped without any call.
                TypefaceCallback typefaceCallback = (TypefaceCallback) ((C_2) this.second).L;
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceRetrieved((Typeface) this.third);
                }
                return;
            // Delivery half of kind 2. It passes the third slot to the consumer in the second slot
            // on the thread that runs this task, which is the Handler's thread when kind 2 posts
            // it.
            case 1:
                ((ValueConsumer) this.second).accept(this.third);
                return;
            // Runs a Callable on the current thread and delivers its result on the Handler in the
            // first slot. It does this by posting a kind-1 task whose second slot is the consumer
            // and whose third slot is the result.
            case 2:
                Object result = null;
                // When call() throws any Exception, result stays null and the consumer is still
                // invoked, with null.
                try {
                    result = ((Callable) this.second).call();
                } catch (Exception ignored) {

                }

                Object finalResult = result;
                ((Handler) this.first).post(new TaskRunnable(1, this, (ValueConsumer) this.third, finalResult));
                return;
            // Blocks until the future completes, unboxes its Boolean, and reports it together with
            // the work id in the third slot to the execution listener.
            case 3:
                boolean futureValue;
                try {
                    futureValue = ((Boolean) ((ResultFuture) this.first).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                    // An interrupted wait or a failed future is reported to the listener as true;
                    // the exception is not rethrown.
                    futureValue = true;
                }
                ((ExecutionListener) this.second).onExecuted((WorkId) this.third, futureValue);
                return;
            // Starts the work for the token through the launcher's processor, passing the runtime
            // extras from the first slot.
            case 4:
                ((WorkLauncher) this.second).processor.startWork((StartToken) this.third, (RuntimeExtras) this.first);
                return;
            // Sends one event payload synchronously through the delivery from the delegate's
            // config, then logs or stores the event according to the outcome.
            case 5:
                A_2 deliveryDelegate = (A_2) this.first;
                U_2 eventPayload = (U_2) this.second;
                Q_2 deliveredEvent = (Q_2) this.third;
                n0_2 deliveryLogger = deliveryDelegate.C;
                deliveryLogger.c("DeliveryDelegate#deliverPayloadInternal() - attempting event delivery");
                DeliveryConfig deliveryConfig = deliveryDelegate.M;
                // Request parameters are derived from the payload before the send, and both go to
                // the delivery's a method.
                K1_2 deliveryParams = deliveryConfig.deliveryParams(eventPayload);
                // The delivery result is reduced to its ordinal. 0 is logged as sent. 1 is logged
                // as not sent, and the event goes to the delegate's L.g, matching the log text
                // about saving to disk. 2 is logged as a problem, and any other ordinal is
                // ignored.
                int deliveryStatus = Ordinals.ordinal(((y_2) deliveryConfig.delivery).a(eventPayload, deliveryParams));
                if (deliveryStatus != 0) {
                    if (deliveryStatus != 1) {
                        if (deliveryStatus == 2) {
                            deliveryLogger.j("Problem sending event to Bugsnag");
                        }
                    } else {
                        deliveryLogger.j("Could not send event(s) to Bugsnag, saving to disk to send later");
                        deliveryDelegate.L.g(deliveredEvent);
                    }
                } else {
                    deliveryLogger.e("Sent 1 new event to Bugsnag");
                }
                return;
            // Calls getValue on each element of the preloader's list in order, discarding the
            // results, and returns once the iterator is exhausted.
            case 6:
                Iterator iterator = ((List) ((Preloader) this.second).values).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        ((LazyValue) iterator.next()).getValue();
                    } else {
                        return;
                    }
                }
            // Loads the stored profile for the id in the third slot into the in-memory profile map
            // of the SubscriptionPlan in the first slot.
            case 7:
                SubscriptionPlan localStore = (SubscriptionPlan) this.first;
                // The LocalDatabase is created only when none exists yet, so later runs reuse the
                // same instance and its config.
                if (localStore.database == null) {
                    localStore.database = new LocalDatabase((Context) this.second, localStore.config);
                }
                // Filling the map while holding its monitor means any code that also locks the
                // profile map cannot observe it half-filled. Any Throwable from the fetch, the
                // copy or the logging is swallowed inside this block.
                synchronized (((SubscriptionPlan) this.first).profile) {
                    try {
                        // A null result leaves the in-memory profile unchanged and skips the log
                        // line.
                        JSONObject storedProfile = ((SubscriptionPlan) this.first).database.fetchProfile((String) this.third);
                        if (storedProfile != null) {
                            Iterator<String> profileKeys = storedProfile.keys();
                            while (profileKeys.hasNext()) {
                                // JSONException is caught per key, so an unreadable entry skips
                                // only that key and the loop moves on to the next.
                                try {
                                    String profileKey = profileKeys.next();
                                    Object profileValue = storedProfile.get(profileKey);
                                    // Nested objects and arrays are copied as they are; only
                                    // String values go through decrypt, with the key passed along.
                                    if (profileValue instanceof JSONObject) {
                                        JSONObject jsonObject = storedProfile.getJSONObject(profileKey);
                                        ((SubscriptionPlan) this.first).profile.put(profileKey, jsonObject);
                                    } else {
                                        if (profileValue instanceof JSONArray) {
                                            JSONArray jsonArray = storedProfile.getJSONArray(profileKey);
                                            ((SubscriptionPlan) this.first).profile.put(profileKey, jsonArray);
                                        } else {
                                            if (profileValue instanceof String) {
                                                String decrypted = ((SubscriptionPlan) this.first).crypt.decrypt((String) profileValue, profileKey);
                                                // When decrypt returns null, the stored string is
                                                // kept unchanged; otherwise the decrypted text
                                                // replaces it in the map.
                                                if (decrypted != null) {
                                                    profileValue = decrypted;
                                                }
                                            }
                                            ((SubscriptionPlan) this.first).profile.put(profileKey, profileValue);
                                        }
                                    }
                                } catch (JSONException ignored) {
                                }
                            }
                            // The whole inflated profile map is written out at verbose level under
                            // the config's account id.
                            Logger profileLogger = ((SubscriptionPlan) this.first).config.c();
                            CleverTapInstanceConfig profileConfig = ((SubscriptionPlan) this.first).config;
                            String profileAccountId = profileConfig.C_3;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Local Data Store - Inflated local profile ");
                            sb.append(((SubscriptionPlan) this.first).profile.toString());
                            profileLogger.getClass();
                            Logger.verbose(profileAccountId, sb.toString());
                        }
                    } catch (Throwable ignored) {
                    }
                }
                return;
            // Runs a named job on the local data store's executor and logs its start with the name
            // from the second slot.
            case 8:
                // The current thread's id goes into a static field before anything else, so it is
                // recorded even when the task then fails.
                SubscriptionPlan.executorThreadId = Thread.currentThread().getId();
                try {
                    Logger taskLogger = ((SubscriptionPlan) this.first).config.c();
                    CleverTapInstanceConfig taskConfig = ((SubscriptionPlan) this.first).config;
                    String taskAccountId = taskConfig.C_3;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Local Data Store Executor service: Starting task - ");
                    sb2.append((String) this.second);
                    taskLogger.getClass();
                    Logger.verbose(taskAccountId, sb2.toString());
                    ((Runnable) this.third).run();
                    return;
                } catch (Throwable taskFailure) {
                    SubscriptionPlan failedStore = (SubscriptionPlan) this.first;
                    failedStore.config.c().verboseError(failedStore.config.C_3, "Executor service: Failed to complete the scheduled task", taskFailure);
                    return;
                }
            // Moves the close button left and up by half its measured width from the layout's
            // top-right corner. With width 40, right 300 and top 50, the button lands at x 280, y
            // 30.
            case 9:
                CloseImageView closeImageView = (CloseImageView) this.second;
                // Half the width is used for both axes. If the view has not been measured yet,
                // getMeasuredWidth gives 0 and the button sits exactly on the corner.
                int measuredWidth = closeImageView.getMeasuredWidth() / 2;
                RelativeLayout relativeLayout = (RelativeLayout) this.third;
                closeImageView.setX(relativeLayout.getRight() - measuredWidth);
                closeImageView.setY(relativeLayout.getTop() - measuredWidth);
                return;
            // Runs the Callable in the third slot under the d_2 in the first slot, whose i, g, h
            // and f fields this branch updates or reads; the second slot is the name used in log
            // lines.
            case 10:
                android.support.v4.media.d_2 runningTask = (android.support.v4.media.d_2) this.first;
                String taskName = (String) this.second;
                try {
                    // i becomes RUNNING before the Callable runs, and SUCCESS or FAILED after it.
                    // Each log line goes through the logger of c when c is non-null, and otherwise
                    // through the default logger.
                    runningTask.i = TaskState.RUNNING;
                    android.support.v4.media.d_2 startedTask = (android.support.v4.media.d_2) this.first;
                    String startMessage = ((String) ((android.support.v4.media.d_2) this.first).b) + " Task: " + taskName + " starting on..." + Thread.currentThread().getName();
                    CleverTapInstanceConfig startConfig = (CleverTapInstanceConfig) startedTask.c;
                    if (startConfig != null) {
                        startConfig.c().debug(startMessage, null);
                    }  else {
                        Logger.debugDefault(startMessage, null);
                    }
                    // The result is stored in g only after the success log, and each success
                    // listener then reads g back.
                    Object taskResult = ((Callable) this.third).call();
                    android.support.v4.media.d_2 finishedTask = (android.support.v4.media.d_2) this.first;
                    String successMessage = ((String) ((android.support.v4.media.d_2) this.first).b) + " Task: " + taskName + " executed successfully on..." + Thread.currentThread().getName();
                    CleverTapInstanceConfig successConfig = (CleverTapInstanceConfig) finishedTask.c;
                    if (successConfig != null) {
                        successConfig.c().debug(successMessage, null);
                    }  else {
                        Logger.debugDefault(successMessage, null);
                    }
                    android.support.v4.media.d_2 completedTask = (android.support.v4.media.d_2) this.first;
                    completedTask.i = TaskState.SUCCESS;
                    completedTask.g = taskResult;
                    // Success listeners come from h, and failure listeners from f. An entry with
                    // mode 0 gets its value wrapped in DeliveryRunnable kind 21; any other mode
                    // uses RelayRunnable kind 7. The wrapper runs on the entry's own executor.
                    for (TaskListener successListener : (List<TaskListener>) completedTask.h) {
                        Object resultValue = ((android.support.v4.media.d_2) this.first).g;
                        ListenerEntry successEntry = (ListenerEntry) successListener;
                        Executor successExecutor = successEntry.executor;
                        switch (successEntry.mode) {
                            case 0:
                                successExecutor.execute(new DeliveryRunnable(successEntry, 21, resultValue));
                                break;
                            default:
                                successExecutor.execute(new RelayRunnable(successEntry, 7, resultValue));
                                break;
                        }
                    }
                    return;
                } catch (Exception taskError) {
                    android.support.v4.media.d_2 failedTask = (android.support.v4.media.d_2) this.first;
                    // FAILED is set before the failure listeners are scheduled, so a listener that
                    // reads i sees the final state.
                    failedTask.i = TaskState.FAILED;
                    for (TaskListener failureListener : (List<TaskListener>) failedTask.f) {
                        ListenerEntry failureEntry = (ListenerEntry) failureListener;
                        Executor failureExecutor = failureEntry.executor;
                        switch (failureEntry.mode) {
                            case 0:
                                failureExecutor.execute(new DeliveryRunnable(failureEntry, 21, taskError));
                                break;
                            default:
                                failureExecutor.execute(new RelayRunnable(failureEntry, 7, taskError));
                                break;
                        }
                    }
                    // The failure is logged with the exception attached, and then its stack trace
                    // is also printed to standard error.
                    String failureMessage = ((String) ((android.support.v4.media.d_2) this.first).b) + " Task: " + taskName + " failed to execute on..." + Thread.currentThread().getName();
                    CleverTapInstanceConfig failureConfig = (CleverTapInstanceConfig) ((android.support.v4.media.d_2) this.first).c;
                    if (failureConfig != null) {
                        failureConfig.c().debug(failureMessage, taskError);
                    } else {
                        Logger.debugDefault(failureMessage, taskError);
                    }
                    taskError.printStackTrace();
                    return;
                }
            // Replays lifecycle calls onto a callback up to the stage held in L. Above 0 it calls
            // c with the saved bundle under the key in the third slot; from 2 it calls f, from 3
            // d, and from 4 g. With L at 3 the calls are c, f, then d.
            case 11:
                d0_2 callbackState = (d0_2) this.first;
                int stage = callbackState.L;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.second;
                if (stage > 0) {
                    Bundle savedState = callbackState.M;
                    // A missing saved-state bundle still calls c, passing null instead of a nested
                    // bundle.
                    lifecycleCallback.c(savedState != null ? savedState.getBundle((String) this.third) : null);
                }
                // L is read again for each step instead of using the local stage, so a change to L
                // made during an earlier call affects the later checks.
                if (callbackState.L >= 2) {
                    lifecycleCallback.f();
                }
                if (callbackState.L >= 3) {
                    lifecycleCallback.d();
                }
                if (callbackState.L >= 4) {
                    lifecycleCallback.g();
                }
                if (callbackState.L >= 5) {
                    lifecycleCallback.getClass();
                    return;
                }
                return;
            // Same replay as kind 11, but for an e0_2 holder. Stages above 0 restore with the
            // keyed bundle, then f, d and g follow as L reaches 2, 3 and 4.
            case 12:
                e0_2 fragmentState = (e0_2) this.first;
                int fragmentStage = fragmentState.L;
                LifecycleCallback lifecycleCallback2 = (LifecycleCallback) this.second;
                if (fragmentStage > 0) {
                    Bundle savedState2 = fragmentState.M;
                    lifecycleCallback2.c(savedState2 != null ? savedState2.getBundle((String) this.third) : null);
                }
                if (fragmentState.L >= 2) {
                    lifecycleCallback2.f();
                }
                if (fragmentState.L >= 3) {
                    lifecycleCallback2.d();
                }
                if (fragmentState.L >= 4) {
                    lifecycleCallback2.g();
                }
                if (fragmentState.L >= 5) {
                    lifecycleCallback2.getClass();
                    return;
                }
                return;
            // Queries the install referrer service for the package named in the request.
            case 13:
                ReferrerRequest referrerRequest = (ReferrerRequest) this.first;
                PlayStoreVersionChecker referrerChecker = (PlayStoreVersionChecker) referrerRequest.checker;
                MeasurementScope referrerScope = referrerChecker.scope;
                WorkerThread workerThread = referrerScope.worker;
                // Both worker-thread checks run before any binder traffic takes place.
                MeasurementScope.requireInitialized(workerThread);
                workerThread.checkOnWorkerThread();
                InternalValue referrerLog = referrerScope.logger;
                H_2 referrerService = (H_2) this.second;
                String referrerPackage = (String) referrerRequest.packageName;
                if (referrerService != null) {
                    // The request bundle carries the package under the key package_name.
                    Bundle requestBundle = CodeUtils.createStringBundle("package_name", referrerPackage);
                    try {
                        BinderProxy proxy = (I_2) referrerService;
                        // The bundle is written into a parcel obtained from the proxy and sent
                        // with transaction code 1. The reply is read back as a Bundle and recycled
                        // once read.
                        Parcel request = proxy.obtainParcel();
                        F_2.c(request, requestBundle);
                        Parcel reply = proxy.transact(1, request);
                        Bundle response = (Bundle) F_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null reply bundle is logged as an error. Any exception from the
                        // exchange is logged with its message and not rethrown.
                        if (response == null) {
                            MeasurementScope.requireInitialized(referrerLog);
                            referrerLog.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception referrerError) {
                        MeasurementScope.requireInitialized(referrerLog);
                        referrerLog.error.logValue(referrerError.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                } else {
                    // With no service available, only a warning is logged and no request is made.
                    MeasurementScope.requireInitialized(referrerLog);
                    referrerLog.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                WorkerThread finalWorker = referrerChecker.scope.worker;
                MeasurementScope.requireInitialized(finalWorker);
                finalWorker.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            // Stores default event parameters for the app id in the third slot as one serialized
            // row in the local database.
            case 14:
                ServiceImpl paramService = (ServiceImpl) this.second;
                String paramAppId = (String) this.third;
                Bundle defaultParameters = (Bundle) this.first;
                EventStore eventStore = paramService.manager.store;
                MeasurementManager.checkInitialized(eventStore);
                eventStore.assertOnWorkerThread();
                eventStore.ensureInitialized();
                MeasurementScope storeScope = (MeasurementScope) eventStore.scope;
                TextBinder.checkNotEmpty(paramAppId);
                TextBinder.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                zzbb eventParams;
                // A null or empty bundle stores an empty parameter set. Otherwise a copy is
                // cleaned, so the caller's bundle is not edited here.
                if (defaultParameters != null && !defaultParameters.isEmpty()) {
                    Bundle paramCopy = new Bundle(defaultParameters);
                    Iterator<String> paramNames = paramCopy.keySet().iterator();
                    while (paramNames.hasNext()) {
                        String paramName = paramNames.next();
                        // Null names are removed through the iterator, which drops them from the
                        // copy as well.
                        if (paramName == null) {
                            InternalValue paramLog = storeScope.logger;
                            MeasurementScope.requireInitialized(paramLog);
                            paramLog.error.log("Param name can't be null");
                            paramNames.remove();
                            continue;
                        }
                        MeasurementUtils paramUtils = storeScope.utils;
                        MeasurementScope.requireNonNull(paramUtils);
                        // Each value is normalized. A value that normalizes to null is dropped
                        // with a warning naming the parameter; any other result is written back
                        // under the same name with putValue.
                        Object paramValue = paramUtils.normalizeValue(paramCopy.get(paramName), paramName);
                        if (paramValue == null) {
                            InternalValue valueLog = storeScope.logger;
                            MeasurementScope.requireInitialized(valueLog);
                            String formattedName = storeScope.formatter.formatParam(paramName);
                            valueLog.warning.logValue(formattedName, "Param value can't be null");
                            paramNames.remove();
                            continue;
                        }
                        MeasurementUtils putUtils = storeScope.utils;
                        MeasurementScope.requireNonNull(putUtils);
                        putUtils.putValue(paramCopy, paramName, paramValue);
                    }
                    eventParams = new zzbb(paramCopy);
                } else {
                    eventParams = new zzbb(new Bundle());
                }
                // Builds a message with one entry per remaining name, setting each value through
                // the parser. The message is then serialized to bytes for the parameters column.
                EventParser eventParser = eventStore.getParser();
                e1_2 paramsBuilder = f1_2.E();
                paramsBuilder.d();
                f1_2.B(0L, (f1_2) paramsBuilder.L);
                s0_2 paramIterator = new s0_2(eventParams);
                while (paramIterator.hasNext()) {
                    String iteratedName = (String) paramIterator.next();
                    i1_2 paramBuilder = j1_2.F();
                    paramBuilder.g(iteratedName);
                    Object iteratedValue = eventParams.C.get(iteratedName);
                    TextBinder.checkNotNull(iteratedValue);
                    eventParser.setParamValue(paramBuilder, iteratedValue);
                    paramsBuilder.f(paramBuilder);
                }
                byte[] serialized = ((f1_2) paramsBuilder.b()).c();
                InternalValue storeLog = eventStore.logger();
                String formattedAppId = eventStore.getFormatter().formatAppId(paramAppId);
                Integer dataSize = serialized.length;
                storeLog.verbose.logValues("Saving default event parameters, appId, data size", formattedAppId, dataSize);
                // The row holds the app id and the serialized bytes, and the byte count is logged
                // just before it is written.
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", paramAppId);
                contentValues.put("parameters", serialized);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes on a unique constraint is replaced. A -1 result is logged as a
                    // failure, and an SQLiteException is caught and logged with the app id.
                    if (eventStore.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        eventStore.logger().error.logValue(InternalValue.wrapAppId(paramAppId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException insertError) {
                    InternalValue errorLog = eventStore.logger();
                    ObjectValue wrappedAppId = InternalValue.wrapAppId(paramAppId);
                    errorLog.error.logValues("Error storing default event parameters. appId", wrappedAppId, insertError);
                }
                return;
            // On the worker thread, a conditional property whose M.f() value is null is removed,
            // and any other value is saved. Both calls use the app data in the third slot.
            case 15:
                ServiceImpl conditionalService = (ServiceImpl) this.first;
                conditionalService.manager.checkOnWorker();
                zzad conditionalProperty = (zzad) this.second;
                Object propertyValue = conditionalProperty.M.f();
                Object conditionalTarget = this.third;
                if (propertyValue == null) {
                    conditionalService.manager.removeConditionalProperty(conditionalProperty, (zzo) conditionalTarget);
                    return;
                } else {
                    conditionalService.manager.saveConditionalProperty(conditionalProperty, (zzo) conditionalTarget);
                    return;
                }
            // Logs the event from the second slot with the string in the third slot, after
            // asserting the worker thread.
            case 16:
                ServiceImpl eventService = (ServiceImpl) this.first;
                eventService.manager.checkOnWorker();
                eventService.manager.logEvent((zzbg) this.second, (String) this.third);
                return;
            // Renames certain referrer campaign events, then passes the event through the rule
            // engine set up for the app, if there is one, before dispatching.
            case 17:
                ServiceImpl dispatchService = (ServiceImpl) this.first;
                zzbg incomingEvent = (zzbg) this.second;
                dispatchService.getClass();
                // An event named _cmp is renamed to _cmpx only when its parameters are non-empty
                // and its _cis value is referrer broadcast or referrer API. Its parameters and its
                // other two fields are kept.
                zzbb campaignParams = "_cmp".equals(incomingEvent.C) ? incomingEvent.L : null;
                if (campaignParams != null) {
                    BaseBundle campaignBundle = campaignParams.C;
                    if (campaignBundle.size() != 0) {
                        String campaignSource = campaignBundle.getString("_cis");
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            InternalValue filterLog = dispatchService.manager.getLogger();
                            String eventText = incomingEvent.toString();
                            filterLog.info.logValue(eventText, "Event has been filtered ");
                            incomingEvent = new zzbg("_cmpx", incomingEvent.L, incomingEvent.M, incomingEvent.N);
                        }
                    }
                }
                String eventName = incomingEvent.C;
                zzo appInfo = (zzo) this.third;
                MeasurementManager eesManager = dispatchService.manager;
                ConfigStore configStore = eesManager.configStore;
                EventParser eesParser = eesManager.parser;
                MeasurementManager.checkInitialized(configStore);
                String eesAppId = appInfo.C;
                // The engine path runs only for a non-empty app id with a stored config whose r()
                // is non-zero. Every other case ends in the plain dispatch at the bottom.
                if (!TextUtils.isEmpty(eesAppId)) {
                    Q0_2 eesConfig = (Q0_2) configStore.configs.getOrDefault(eesAppId, null);
                    if (eesConfig != null && eesConfig.r() != 0) {
                        ArrayValue eesLog = eesManager.getLogger().verbose;
                        String configAppId = appInfo.C;
                        eesLog.logValue(configAppId, "EES config found for");
                        ConfigStore engineStore = eesManager.configStore;
                        MeasurementManager.checkInitialized(engineStore);
                        // An app whose engine cannot be found dispatches the event unchanged.
                        w_2 engine = TextUtils.isEmpty(configAppId) ? null : (w_2) engineStore.engines.lookup(configAppId);
                        if (engine == null) {
                            eesManager.getLogger().verbose.logValue(configAppId, "EES not loaded for");
                            dispatchService.dispatchEvent(incomingEvent, appInfo);
                            return;
                        }
                        boolean applied = false;
                        try {
                            MeasurementManager.checkInitialized(eesParser);
                            // Parameters are converted to a map. The name is translated through
                            // the two alias tables, falling back to the original name when
                            // translate returns null.
                            HashMap eventParamMap = EventParser.bundleToMap(incomingEvent.L.h(), true);
                            String mappedName = NameMapper.translate(eventName, EventNameAliases.publicNames, EventNameAliases.internalNames);
                            String engineEventName = mappedName == null ? eventName : mappedName;
                            applied = engine.b(new c_2(engineEventName, incomingEvent.N, eventParamMap));
                        } catch (zzc ignored) {
                            eesManager.getLogger().error.logValues("EES error. appId, eventName", appInfo.L, eventName);
                        }
                        // An engine error leaves applied false, so the event goes out unchanged,
                        // just as when the engine does not apply.
                        if (!applied) {
                            eesManager.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                            dispatchService.dispatchEvent(incomingEvent, appInfo);
                            return;
                        }
                        // The engine keeps an original and a current form of the event. If they
                        // differ, the current form is converted and dispatched in place of the
                        // incoming event.
                        EventContext engineState = engine.c;
                        boolean edited = !((c_2) engineState.current).equals((c_2) engineState.original);
                        EventContext engineResult = engine.c;
                        if (edited) {
                            eesManager.getLogger().verbose.logValue(eventName, "EES edited event");
                            MeasurementManager.checkInitialized(eesParser);
                            dispatchService.dispatchEvent(EventParser.toEvent((c_2) engineResult.current), appInfo);
                        } else {
                            dispatchService.dispatchEvent(incomingEvent, appInfo);
                        }
                        // Events the engine created are dispatched after the main event, in list
                        // order, each converted from the engine's form.
                        if (!((List) engine.c.created).isEmpty()) {
                            for (c_2 createdEvent : (List<c_2>) engineResult.created) {
                                InternalValue createdLog = eesManager.getLogger();
                                String createdName = createdEvent.a;
                                createdLog.verbose.logValue(createdName, "EES logging created event");
                                MeasurementManager.checkInitialized(eesParser);
                                dispatchService.dispatchEvent(EventParser.toEvent(createdEvent), appInfo);
                            }
                        }
                        return;
                    }
                }
                dispatchService.dispatchEvent(incomingEvent, appInfo);
                return;
            // On the worker thread, a user property whose f() is null is removed by its name;
            // otherwise the whole property is saved for the app in the third slot.
            case 18:
                ServiceImpl propertyService = (ServiceImpl) this.first;
                propertyService.manager.checkOnWorker();
                zznc userProperty = (zznc) this.second;
                String propertyName = userProperty.L;
                if (userProperty.f() == null) {
                    propertyService.manager.removeUserProperty(propertyName, (zzo) this.third);
                    return;
                } else {
                    propertyService.manager.saveUserProperty((zznc) this.second, (zzo) this.third);
                    return;
                }
            // Fetches the app instance id from the connected service and returns it through the
            // receiver in the third slot.
            case 19:
                zzo instanceAppInfo = (zzo) this.second;
                T_2 resultReceiver = (T_2) this.third;
                ServiceConnector connector = (ServiceConnector) this.first;
                String instanceId = null;
                try {
                    try {
                        // Without analytics storage consent, the id is cleared in both the
                        // identity and the persisted state, and null is returned.
                        if (connector.getPersistedState().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            RemoveContentItemMetadataFromLocalUseCase instanceService = connector.service;
                            // With consent but no connected service, only an error is logged and
                            // null is returned.
                            if (instanceService == null) {
                                connector.log().error.log("Failed to get app instance id");
                            } else {
                                TextBinder.checkNotNull(instanceAppInfo);
                                instanceId = instanceService.getAppInstanceId(instanceAppInfo);
                                // A non-null id is written to the identity and to the persisted
                                // state before afterServiceCall runs.
                                if (instanceId != null) {
                                    connector.getIdentity().setAppInstanceId(instanceId);
                                    connector.getPersistedState().appInstanceId.setValue(instanceId);
                                }
                                connector.afterServiceCall();
                            }
                        } else {
                            connector.log().debug.log("Analytics storage consent denied; will not get app instance id");
                            connector.getIdentity().setAppInstanceId(null);
                            connector.getPersistedState().appInstanceId.setValue(null);
                        }
                    } catch (RemoteException instanceError) {
                        connector.log().error.logValue(instanceError, "Failed to get app instance id");
                    }
                } catch (Throwable fatal) {
                    connector.getUtils().returnString(instanceId, resultReceiver);
                    throw fatal;
                }
                connector.getUtils().returnString(instanceId, resultReceiver);
                return;
            // Same fetch as kind 19, but the answer goes into the AtomicReference in the second
            // slot, and a thread waiting on that reference is woken.
            case 20:
                AtomicReference<String> instanceIdRef = (AtomicReference) this.second;
                // notify needs the reference's monitor, so the whole branch runs synchronized on
                // it. The normal path, the RemoteException path and the rethrow path each call
                // notify.
                synchronized (instanceIdRef) {
                    try {
                        ServiceConnector refConnector = (ServiceConnector) this.first;
                        try {
                            if (refConnector.getPersistedState().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                RemoveContentItemMetadataFromLocalUseCase refService = ((ServiceConnector) this.first).service;
                                // If the service is null, the reference keeps whatever value it
                                // already held.
                                if (refService == null) {
                                    ((ServiceConnector) this.first).log().error.log("Failed to get app instance id");
                                } else {
                                    Object refAppInfo = this.third;
                                    TextBinder.checkNotNull((zzo) refAppInfo);
                                    ((AtomicReference) this.second).set(refService.getAppInstanceId((zzo) refAppInfo));
                                    String storedId = (String) ((AtomicReference) this.second).get();
                                    if (storedId != null) {
                                        ((ServiceConnector) this.first).getIdentity().setAppInstanceId(storedId);
                                        ((ServiceConnector) this.first).getPersistedState().appInstanceId.setValue(storedId);
                                    }
                                    ((ServiceConnector) this.first).afterServiceCall();
                                }
                            } else {
                                // Denied consent sets the id to null in the identity, the
                                // persisted state and the reference.
                                refConnector.log().debug.log("Analytics storage consent denied; will not get app instance id");
                                ((ServiceConnector) this.first).getIdentity().setAppInstanceId(null);
                                ((ServiceConnector) this.first).getPersistedState().appInstanceId.setValue(null);
                                ((AtomicReference) this.second).set(null);
                            }
                            ((AtomicReference) this.second).notify();
                            return;
                        } catch (RemoteException refError) {
                            ((ServiceConnector) this.first).log().error.logValue(refError, "Failed to get app instance id");
                            ((AtomicReference) this.second).notify();
                            return;
                        }
                    } catch (Throwable refFatal) {
                        ((AtomicReference) this.second).notify();
                        throw refFatal;
                    }
                }
            // Sends the bundle in the third slot to the connected service as default event
            // parameters for the app in the second slot. A missing service or a RemoteException is
            // logged, and nothing is sent.
            case 21:
                ServiceConnector paramsConnector = (ServiceConnector) this.first;
                RemoveContentItemMetadataFromLocalUseCase paramsService = paramsConnector.service;
                if (paramsService == null) {
                    paramsConnector.log().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Object paramsAppInfo = this.second;
                    TextBinder.checkNotNull((zzo) paramsAppInfo);
                    paramsService.sendDefaultEventParameters((Bundle) this.third, (zzo) paramsAppInfo);
                    return;
                } catch (RemoteException sendError) {
                    paramsConnector.log().error.logValue(sendError, "Failed to send default event parameters to service");
                    return;
                }
            case 22:
                UploadJob uploadJob = (UploadJob) this.second;
                InternalValue jobLog = (InternalValue) this.third;
                // Logs that the last upload request was processed, then tells the upload job's
                // callbacks that the job with these parameters is finished.
                JobParameters jobParameters = (JobParameters) this.first;
                uploadJob.getClass();
                jobLog.verbose.log("AppMeasurementJobService processed last upload request.");
                ((ServiceCallbacks) uploadJob.callbacks).onJobFinished(jobParameters);
                return;
            case 23:
                if (((View) this.third) != null) {
                    ((OverlayController) this.first).getClass();
                    return;
                }
                return;
            // Attaches the view in the second slot to the frame layout in the third slot through
            // the attacher.
            case 24:
                ((ViewAttacher) this.first).attach((View) this.second, (FrameLayout) this.third);
                return;
            // Sends a crash report, resets the sender's attempt counter to 0, then blocks the
            // running thread for the backoff delay.
            case 25:
                ReportSender reportSender = (ReportSender) this.first;
                CrashReport crashReport = (CrashReport) this.second;
                reportSender.sendReport(crashReport, (CompletionSource) this.third);
                ((AtomicInteger) reportSender.tracker.count).set(0);
                double exponent = reportSender.retryExponent();
                // The delay in milliseconds is backoffBase raised to the exponent, times 60000 /
                // ratePerMinute, capped at 3.6E6, which is one hour. With base 2, exponent 3 and
                // 10 per minute, that is 8 * 6000 = 48000 ms, logged as Delay for: 48.00 s.
                double delayMillis = Math.min(3.6E6d, Math.pow(reportSender.backoffBase, exponent) * (60000.0d / reportSender.ratePerMinute));
                // Locale.US keeps the decimal separator a dot whatever the device locale.
                String delayMessage = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delayMillis / 1000.0d)) + " s for report: " + crashReport.identifier;
                // Level 3 is Log.DEBUG. The message string is built even when debug logging is
                // off.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", delayMessage, null);
                }
                // An interrupt ends the sleep early, and the branch returns normally.
                try {
                    Thread.sleep((long) delayMillis);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            // Increments the counter on the holder's payload, then runs a ConfigRequest for the
            // session context with a new TaskHolder wrapping this runnable. A Throwable from
            // execute is caught and dropped.
            case 26:
                ((SessionStartEvent) ((TaskHolder) this.first).payload).counter++;
                Context sessionContext = ((SessionContext) this.second).context;
                TaskHolder holder = new TaskHolder(this);
                int flagsBefore = SessionFlags.level;
                try {
                    new ConfigRequest(sessionContext, holder).execute();
                    return;
                } catch (Throwable requestError) {
                    int flagsAfter = SessionFlags.level;
                    return;
                }
            case 27:
                ErrorMessages.fail(this.second);
                throw null;
            // Every kind without its own case lands here. It persists the remote config as JSON in
            // shared preferences, then notifies the optional callback.
            default:
                ConfigCallback configCallback = (ConfigCallback) this.third;
                RemoteConfig remoteConfig = (RemoteConfig) this.second;
                try {
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences.Editor editor = ((UiEvent) this.first).context.getSharedPreferences("singular-pref-config-manager", 0).edit();
                    remoteConfig.getClass();
                    Gson gson = new Gson();
                    JSONObject configJson = null;
                    // The config goes through Gson to a string and then into a JSONObject. If that
                    // fails, the error is reported and an empty object is stored instead, so the
                    // key is still written.
                    try {
                        configJson = new JSONObject(gson.toJson(remoteConfig));
                    } catch (Throwable serializeError) {
                        int configLevel = RemoteConfig.logLevel;
                        ErrorReporter.report(serializeError);
                    }
                    if (configJson == null) {
                        configJson = new JSONObject();
                    }
                    editor.putString("config_manager_config", configJson.toString());
                    // commit writes synchronously on this thread before onConfig runs.
                    editor.commit();
                    if (configCallback != null) {
                        configCallback.onConfig(remoteConfig);
                        return;
                    }
                    return;
                } catch (Throwable saveError) {
                    int eventLevel = UiEvent.debugLevel;
                    ErrorReporter.report(saveError);
                    if (configCallback != null) {
                        configCallback.onError();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes them in second, third, first, kind
     * order. A caller that passes arguments in slot order here swaps the inputs.
     */
    public TaskRunnable(Object second, Object third, Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
