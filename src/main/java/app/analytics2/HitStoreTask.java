/*
 * Stores one analytics hit in a SQLite table on whatever thread runs it. On first use it attaches
 * the dispatcher to a shared, lazily created service manager and hit store, and that manager
 * registers its network receivers once. Each run then purges hits older than 30 days at most once
 * a day, evicts the oldest rows when the table is full, and inserts the new hit. It reports the
 * store's empty or non-empty state back to the manager through the store's listener.
 */
package app.analytics2;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HitStoreTask implements Runnable {
    /**
     * Dispatcher whose store field is filled on the first run and reused by later runs.
     */
    public final HitDispatcher source;
    /**
     * Given to the shared manager only when the manager has no context and no client yet.
     */
    public final StoreClient client;
    public final long hitTime;
    public final String url;
    public final String method;
    public final String uniqueId;
    public final Map headers;
    public final String body;

    public HitStoreTask(HitDispatcher dispatcher, HitDispatcher storeClient, long j, String str, String str2, String str3, HashMap hashMap, String str4) {
        this.source = dispatcher;
        this.client = storeClient;
        this.hitTime = j;
        this.url = str;
        this.method = str2;
        this.uniqueId = str3;
        this.headers = hashMap;
        this.body = str4;
    }

    @Override
    public final void run() {
        // Lazily attach the shared hit store to the dispatcher.
        if (this.source.store == null) {
            HitDispatcher dispatcher = this.source;
            StoreClient storeClient = this.client;
            // The singleton is created outside any lock; only the manager's own fields below are
            // guarded by synchronizing on it.
            if (HitServiceManager.instance == null) {
                HitServiceManager.instance = new HitServiceManager();
            }
            HitServiceManager manager = HitServiceManager.instance;
            Context context = dispatcher.context;
            synchronized (manager) {
                // The first caller's context wins, stored as the application context rather than
                // the dispatcher's own.
                if (manager.context == null) {
                    manager.context = context.getApplicationContext();
                    if (manager.client == null) {
                        manager.client = storeClient;
                    }
                }
            }
            HitDispatcher target = this.source;
            HitStore store;
            synchronized (manager) {
                if (manager.store == null) {
                    Context appContext = manager.context;
                    // Creating the store depends on the context set in the block above, so a
                    // missing context is an error here.
                    if (appContext == null) {
                        throw new IllegalStateException("Cant get a store unless we have a context");
                    }
                    callback.StoreListener storeListener = manager.storeListener;
                    manager.store = new HitStore(appContext, storeListener);
                }
                // The scheduler is created only once per manager.
                if (manager.scheduler == null) {
                    (manager.scheduler = new com.google.android.gms.internal.auth.P_2(manager)).O();
                }
                // A dispatch requested before the store existed is run now, and the pending flag
                // is cleared only after it.
                manager.storeReady = true;
                if (manager.pendingDispatch) {
                    manager.dispatch();
                    manager.pendingDispatch = false;
                }
                // Receivers are registered once: one for connectivity changes, one for the
                // radio-powered broadcast limited to this package's category.
                if (manager.networkReceiver == null) {
                    NetworkReceiver receiver = new NetworkReceiver(manager);
                    manager.networkReceiver = receiver;
                    Context receiverContext = manager.context;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    compat.ReceiverCompat.registerReceiver(receiverContext, receiver, filter, 4);
                    IntentFilter filter1 = new IntentFilter();
                    filter1.addAction("com.google.analytics.RADIO_POWERED");
                    filter1.addCategory(receiverContext.getPackageName());
                    compat.ReceiverCompat.registerReceiver(receiverContext, receiver, filter1, 4);
                }
                store = manager.store;
            }
            // Assigned outside the lock; later runs skip the setup because store is no longer
            // null.
            target.store = store;
        }
        long j = this.hitTime;
        String str = this.url;
        String str2 = this.method;
        String str3 = this.uniqueId;
        Map map = this.headers;
        String str4 = this.body;
        HitStore hitStore = (HitStore) this.source.store;
        long currentTimeMillis = System.currentTimeMillis();
        // Cleanup runs at most every 86,400,000 ms (one day); stale means older than 2,592,000,000
        // ms (30 days).
        long j2 = hitStore.lastStaleCleanupTime + 86400000;
        callback.StoreListener listener = hitStore.listener;
        if (currentTimeMillis > j2) {
            hitStore.lastStaleCleanupTime = currentTimeMillis;
            SQLiteDatabase d = hitStore.getDatabase("Error opening database for deleteStaleHits.");
            if (d != null) {
                Logger.verbose(new StringBuilder(33)
                        .append("Removed ").append(d.delete("gtm_hits", "HIT_TIME < ?", new String[]{Long.toString(System.currentTimeMillis()
                                - 2592000000L)})).append(" stale hits.").toString());
                // After purging, tells the manager whether the table is now empty while keeping
                // its current connected state.
                boolean z = hitStore.getHitCount() == 0;
                HitServiceManager source = (HitServiceManager) listener.owner;
                source.updateState(z, source.connected);
            }
        }
        // Drop the oldest hits when the store would exceed its capacity.
        int b2 = hitStore.getHitCount() - hitStore.maxHits + 1;
        // b2 is how many rows must go so the new hit fits: with maxHits 2000 and 2000 stored, 2000
        // - 2000 + 1 = 1 row is removed.
        if (b2 > 0) {
            ArrayList arrayList = new ArrayList();
            SQLiteDatabase d2 = hitStore.getDatabase("Error opening database for peekHitIds.");
            if (d2 != null) {
                Cursor cursor = null;
                try {
                    // The lowest hit_id values are taken as the oldest hits, and at most b2 ids
                    // are read.
                    cursor = d2.query("gtm_hits", new String[]{"hit_id"}, null, null, null, null, "hit_id ASC", Integer.toString(b2));
                    if (cursor.moveToFirst()) {
                        do {
                            arrayList.add(String.valueOf(cursor.getLong(0)));
                        } while (cursor.moveToNext());
                    }
                } catch (SQLiteException e2) {
                    // On a query error the id list may be partial or empty, and deleteHits is
                    // still called with whatever was collected.
                    Logger.warn(new StringBuilder(47)
                            .append("Error in peekHits fetching hitIds: ").append(e2.getMessage()).toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            Logger.verbose(new StringBuilder(47)
             .append("Store full, deleting ").append(arrayList.size()).append(" hits to make room.").toString());
            hitStore.deleteHits((String[]) arrayList.toArray(new String[0]));
        }
        SQLiteDatabase d3 = hitStore.getDatabase("Error opening database for putHit");
        if (d3 != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_time", Long.valueOf(j));
            contentValues.put("hit_url", str);
            contentValues.put("hit_first_send_time", Integer.valueOf(0));
            // A null method is stored as GET.
            contentValues.put("hit_method", str2 != null ? str2 : "GET");
            contentValues.put("hit_unique_id", str3);
            // Headers are stored as a JSON object string, or as a null column when absent.
            contentValues.put("hit_headers", map == null ? null : new JSONObject(map).toString());
            contentValues.put("hit_body", str4);
            try {
                // insertOrThrow makes constraint violations surface, so a duplicate is logged as
                // already sent and dropped instead of stored twice.
                d3.insertOrThrow("gtm_hits", null, contentValues);
                Logger.verbose(new StringBuilder(31 + String.valueOf(str).length()).append("Hit stored (url = ").append(str).append(")").toString());
                HitServiceManager source2 = (HitServiceManager) listener.owner;
                // The table now holds at least one hit, so the manager is told it is non-empty.
                source2.updateState(false, source2.connected);
            } catch (SQLiteConstraintException e3) {
                Logger.verbose("Hit has already been sent: ".concat(String.valueOf(str)));
            } catch (SQLiteException e4) {
                Logger.warn("Error storing hit: ".concat(String.valueOf(e4.getMessage())));
            }
        }
        // When the preview manager's mode is 2, stored hits are dispatched right away instead of
        // waiting.
        if (PreviewManager.getInstance().mode == 2) {
            Logger.verbose("Sending hits immediately under preview.");
            hitStore.dispatch();
        }
    }
}
