/*
 * Runnable that dispatches on kind. Kind 0 passes the timestamp to a UsageRecorder payload. Kind 1
 * passes it to the runtime's usage tracker and clears the TimerComponent's pendingTask. Any other
 * kind gathers install-referrer data for an AttributionSession payload. That path queries a
 * Facebook or Instagram content provider and a Singular provider synchronously, then starts the
 * Play referrer client and the Samsung referrer SDK by reflection. It waits up to three seconds on
 * a count-two latch shared with their callbacks, then calls
 * AttributionSession.onReferrersCollected(timestamp).
 */
package app.measurement;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.input.EventRecord;
import app.session2.AttributionSession;
import app.session2.ReferrerCallback;
import app.session2.SessionLatchCallback;
import app.session2.SessionUtils;
import ui.compose.ComposeComponents;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ReferrerLookupTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final long timestamp;

    /**
     * The payload type must match kind, because run() casts it without checking, so a mismatch
     * throws ClassCastException.
     */
    public ReferrerLookupTask(int kind, long timestamp, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        long timestamp = this.timestamp;
        switch (kind) {
            case 0:
                ((UsageRecorder) payload).recordUsage(timestamp);
                return;
            // pendingTask is cleared only after tracking succeeds, so an exception from trackTime
            // leaves it set.
            case 1:
                ((MeasurementRuntime) ((TimerComponent)payload).runtime).getUsageTracker().trackTime(timestamp);
                ((TimerComponent)payload).pendingTask = null;
                return;
            default:
                // Gathers install referrer data from several sources, waiting up to three seconds for the asynchronous ones.
                AttributionSession instance = AttributionSession.instance;
                // With no global AttributionSession instance, the task returns without collecting
                // anything and without calling onReferrersCollected.
                if (instance != null) {
                    // A disabled payload skips every lookup but still reports completion with the
                    // same timestamp.
                    if (((AttributionSession)payload).enabled) {
                        // Each source gets its own ReferrerCallback index: 0 for the Facebook or
                        // Instagram lookup, 1 for Singular.
                        ReferrerCallback metaAnn = new ReferrerCallback((AttributionSession)payload, 0);
                        Context context = ((AttributionSession)payload).context;
                        Cursor cursor = null;
                        // Every outcome of this lookup goes through metaAnn.onResult, with null
                        // meaning no data.
                        if (context == null) {
                            metaAnn.onResult(null);
                        } else {
                            // Dereferences the global instance's config, so a null config fails
                            // here with NullPointerException before any query.
                            instance.config.getClass();
                            // When shouldSkip(null) is true, the lookup reports null without
                            // touching any provider.
                            if (SessionUtils.shouldSkip(null)) {
                                metaAnn.onResult(null);
                            } else {
                                // These are the columns read back by name below; absent columns
                                // are tolerated.
                                String[] referrerQuery = {"install_referrer", "is_ct", "actual_timestamp"};

                                // The label lets the no-provider case leave the try early, and the
                                // finally still runs with cursor still null.
                                facebookLookup:
                                try {
                                    Uri contentUri;
                                    // Facebook's provider wins when both resolve. Instagram's is
                                    // tried only if Facebook's is absent, and with neither present
                                    // the result is null.
                                    if (context.getPackageManager().resolveContentProvider(
                                            "com.facebook.katana.provider.InstallReferrerProvider", 0) != null) {
                                        contentUri = Uri.parse(
                                                "content://com.facebook.katana.provider.InstallReferrerProvider/" + null);
                                    } else {
                                        if (context.getPackageManager().resolveContentProvider(
                                                "com.instagram.contentprovider.InstallReferrerProvider",
                                                0) == null) {
                                            metaAnn.onResult(null);
                                            break facebookLookup;
                                        }
                                        contentUri = Uri.parse(
                                                "content://com.instagram.contentprovider.InstallReferrerProvider/" + null);
                                    }

                                    // Queries the chosen provider with no selection, arguments or
                                    // sort order.
                                    cursor = context.getContentResolver().query(
                                            contentUri,
                                            referrerQuery,
                                            null,
                                            null,
                                            null);
                                    {
                                        if (cursor == null) {
                                            metaAnn.onResult(null);
                                        } else if (!cursor.moveToFirst()) {
                                            cursor.close();
                                            metaAnn.onResult(null);
                                        } else {
                                            // getColumnIndex returns -1 for a missing column,
                                            // which leads to a null referrer or a -1 number below.
                                            int referrerIdx = cursor.getColumnIndex("install_referrer");
                                            int actualTimestampIdx = cursor.getColumnIndex("actual_timestamp");
                                            int isCtIdx = cursor.getColumnIndex("is_ct");
                                            // Type 3 is Cursor.FIELD_TYPE_STRING, so only
                                            // string-typed cells are read and any other type gives
                                            // null.
                                            String referrerString = referrerIdx != -1 && cursor.getType(referrerIdx) == 3
                                                    ? cursor.getString(referrerIdx)
                                                    : null;
                                            // Numeric fields arrive as strings and are parsed as
                                            // int. "12345" becomes 12345, a missing column gives
                                            // -1, and "abc" or "3000000000" throws
                                            // NumberFormatException, which the catch turns into a
                                            // null result.
                                            int actualTimestamp = actualTimestampIdx != -1 && cursor.getType(actualTimestampIdx) == 3
                                                    ? Integer.parseInt(cursor.getString(actualTimestampIdx))
                                                    : -1;
                                            int isCt = isCtIdx != -1 && cursor.getType(isCtIdx) == 3
                                                    ? Integer.parseInt(cursor.getString(isCtIdx))
                                                    : -1;
                                            // The keys carry the facebook_ prefix even when the
                                            // row came from Instagram's provider.
                                            Map<String, Object> detail = new HashMap<>();
                                            detail.put("facebook_install_referrer", referrerString);
                                            detail.put("facebook_actual_timestamp", actualTimestamp);
                                            detail.put("facebook_is_ct", isCt);
                                            metaAnn.onResult(detail);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception from resolving, querying, parsing or the
                                    // callback reports null; the finally then closes the cursor if
                                    // one was opened.
                                    metaAnn.onResult(null);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }


                        // Singular results report through callback index 1.
                        ReferrerCallback singularA = new ReferrerCallback((AttributionSession)payload, 1);
                        int i = referrer.PreinstallReferrer.version;
                        // Reset so that the finally below sees only the cursor from this query.
                        cursor = null;
                        if (context == null) {
                            singularA.onResult(null);
                        } else {
                            try {
                                // Selects Singular preinstall tracker rows whose package_name
                                // equals this app's package, with the name bound as a selection
                                // argument.
                                cursor = context.getContentResolver().query(
                                        Uri.parse("content://com.singular.preinstall/trackers"),
                                        new String[]{"encrypted_data"},
                                        "package_name=?",
                                        new String[]{context.getPackageName()},
                                        null);
                                {
                                    if (cursor == null) {
                                        singularA.onResult(null);
                                    } else if (!cursor.moveToFirst()) {
                                        cursor.close();
                                        singularA.onResult(null);
                                    } else {
                                        // Only the first row's first column, the single projected
                                        // one, is used; any further rows are ignored.
                                        String encryptedData = cursor.getString(0);
                                        cursor.close();
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("dt_referrer", encryptedData);
                                        singularA.onResult(data);
                                    }
                                }
                            } catch (Throwable e) {
                                e.getMessage();
                                singularA.onResult(null);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }


                        int responseTimeout = SessionUtils.defaultTimeout;
                        long startMillis = System.currentTimeMillis();
                        // The count of two means the wait below ends early only after two
                        // count-downs; otherwise it ends after three seconds.
                        CountDownLatch latch = new CountDownLatch(2);
                        // Holds the session, the latch and the start time for the Play referrer
                        // path.
                        EventRecord eventRecord = new EventRecord((AttributionSession)payload, latch, startMillis);

                        // Unlike the null checks above, a null context here throws
                        // IllegalArgumentException out of run(), so onReferrersCollected is not
                        // called.
                        if (context == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                        playreferrer.PlayReferrerClient client = new playreferrer.PlayReferrerClient(context);
                        // The listener is given the client, eventRecord and context, so the Play
                        // result is tied to this latch.
                        client.connect(new referrer.PlayReferrerListener(client, eventRecord, context));


                        callbacks.IndexedCallback referrerCallback = new callbacks.IndexedCallback(7);
                        SessionLatchCallback latchCallback = new SessionLatchCallback((AttributionSession)payload, latch);

                        // samsungCallback chains referrerCallback with latchCallback, which holds
                        // the latch; every Samsung setup failure below reports null through it.
                        v4.ChainedCallback samsungCallback = new v4.ChainedCallback(referrerCallback, latchCallback, 19);
                        referrer.SamsungReferrerHandler samsungReferrer = new referrer.SamsungReferrerHandler(context, samsungCallback);
                        int responseTimeout2 = referrer.SamsungReferrerHandler.timeout;

                        // Reflection keeps the Samsung SDK optional. If its InstallReferrerClient
                        // class or newBuilder(Context) is missing, or build fails, builder stays
                        // null.
                        Object builder = null;
                        try {
                            Class installReferrerClientClass = Class.forName(
                                    "com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient");
                            Method newBuilderMethod = installReferrerClientClass.getMethod(
                                    "newBuilder",
                                    Context.class);
                            // Calls the static newBuilder(context), then build() on the builder it
                            // returns.
                            builder = ComposeComponents.invokeMethod(
                                    newBuilderMethod == null ? null : newBuilderMethod.invoke(null, context),
                                    "build",
                                    null);
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                        // Stored even when null, because startConnection below reads it from
                        // samsungReferrer.client.
                        samsungReferrer.client = builder;

                        // Each failed setup step reports null once and skips the remaining steps.
                        if (builder == null) {
                            samsungCallback.onResult(null);
                        } else {
                            Class stateListenerClass = null;
                            try {
                                stateListenerClass = Class.forName(
                                        "com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener");
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            if (stateListenerClass == null) {
                                samsungCallback.onResult(null);
                            } else {

                                // The proxy implements the SDK's listener interface with
                                // samsungReferrer as its InvocationHandler, so SDK callbacks
                                // arrive as invoke() calls on it.
                                Class[] interfaces = {stateListenerClass};
                                Object proxyInstance = null;
                                try {
                                    proxyInstance = Proxy.newProxyInstance(
                                            stateListenerClass.getClassLoader(),
                                            interfaces,
                                            samsungReferrer);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                                if (proxyInstance == null) {
                                    samsungCallback.onResult(null);
                                } else {

                                    // An exception from startConnection is swallowed without
                                    // calling samsungCallback, so no result is reported for that
                                    // case.
                                    try {
                                        Class[] params = {stateListenerClass};
                                        ComposeComponents.invokeMethod(
                                                samsungReferrer.client,
                                                "startConnection",
                                                params,
                                                proxyInstance);
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            }
                        }


                        try {
                            // Blocks this thread for at most three seconds. The boolean result is
                            // ignored, and an interrupt ends the wait and is swallowed.
                            latch.await(3L, TimeUnit.SECONDS);
                        } catch (InterruptedException ignored) {
                        }
                        // Called after the wait whether or not both asynchronous sources finished.
                        AttributionSession.onReferrersCollected(timestamp);
                    } else {
                        AttributionSession.onReferrersCollected(timestamp);
                    }
                }
        }

    }

}
