/*
 * Implements LicenseCacheDao directly on Room's runtime. Each write wraps the entity in a
 * LicenseCacheTransaction whose type picks insert, delete or update, then runs it through
 * CoroutinesRoom.execute inside a database transaction. Each read acquires a RoomSQLiteQuery with
 * one argument, binds it at index 1 and hands it to read, whose queryType tells LicenseCacheQuery
 * how to turn the rows into the result. Every method returns whatever the suspending
 * CoroutinesRoom.execute returns for the given continuation, so Kotlin callers see plain suspend
 * functions.
 */
package app.license;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase;

import app.database.EntityInsertAdapter;

import app.room.RoomEntity;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import ebook.cache.EbookCacheMetadataEntity;

/**
 * Data access for ebook_cache_metadata. Each write runs through CoroutinesRoom.execute with the
 * caller's continuation.
 */
public final class LicenseCacheDaoImpl
   implements LicenseCacheDao {

    /**
     * These fields are public, and this DAO is passed to its helpers, so the helpers can reach the
     * fields through it.
     */
    public final RoomDatabase database;
    public final LicenseCacheWriteAdapter deleteAdapter;
    public final EntityInsertAdapter insertionAdapter;
    public final LicenseCacheWriteAdapter updateAdapter;

    public LicenseCacheDaoImpl(ReadiumLicenseCacheDatabase readiumLicenseCacheDatabase) {
        this.database = readiumLicenseCacheDatabase;
        this.insertionAdapter = new EntityInsertAdapter(this, readiumLicenseCacheDatabase, 20);
        // The kind values are 0 for delete and 1 for update, matching LicenseCacheWriteAdapter.
        this.deleteAdapter = new LicenseCacheWriteAdapter(readiumLicenseCacheDatabase, 0);
        this.updateAdapter = new LicenseCacheWriteAdapter(readiumLicenseCacheDatabase, 1);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        EbookCacheMetadataEntity ebookRef = (EbookCacheMetadataEntity) entity;
        // Type 0 inserts. The entity must be an EbookCacheMetadataEntity, or the cast throws.
        LicenseCacheTransaction task = new LicenseCacheTransaction(this, ebookRef, 0);
        // The true argument runs the insert inside a Room transaction.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object update(RoomEntity ebook, Continuation continuation) {
        // A RoomEntity of any other type fails this cast with a ClassCastException before any
        // database work starts.
        EbookCacheMetadataEntity ebookRef = (EbookCacheMetadataEntity) ebook;
        // Type 2 reaches the update branch of LicenseCacheTransaction.
        LicenseCacheTransaction task = new LicenseCacheTransaction(this, ebookRef, 2);
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }
    public final Object delete(EbookCacheMetadataEntity entity, Continuation continuation) {
        // Type 1 deletes and returns the removed count.
        LicenseCacheTransaction task = new LicenseCacheTransaction(this, entity, 1);
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    public final Object getExpired(long timestamp, Continuation continuation) {
        // acquire takes a pooled query sized for one bound argument, and bind indexes start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ebook_cache_metadata WHERE license_expiration_timestamp <= ?", 1);
        query.bindLong(1, timestamp);
        return read(query, 0, continuation);
    }

    public final Object getById(String id, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ebook_cache_metadata WHERE content_item_id = ?", 1);
        bindText(query, id);
        return read(query, 1, continuation);
    }

    public final Object hasExpired(long timestamp, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM ebook_cache_metadata WHERE license_expiration_timestamp <= ?)", 1);
        query.bindLong(1, timestamp);
        // For example, with timestamp 1000 a row that expires at 1000 makes this true, but one
        // that expires at 1001 does not.
        return read(query, 2, continuation);
    }

    public final Object exists(String id, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM ebook_cache_metadata WHERE content_item_id = ?)", 1);
        bindText(query, id);
        return read(query, 3, continuation);
    }

    // queryType as in LicenseCacheQuery: 0 every row, 1 the first row or null, others a Boolean.
    private Object read(RoomSQLiteQuery query, int queryType, Continuation continuation) {
        // The false argument runs reads outside a transaction, and a fresh CancellationSignal per
        // read lets cancelling the caller's coroutine also cancel the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new LicenseCacheQuery(this, query, queryType), continuation);
    }

    private static void bindText(RoomSQLiteQuery query, String value) {
        // A null id binds SQL NULL, and content_item_id = NULL matches no row, so getById yields
        // null and exists yields false.
        if (value == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, value);
        }
    }

}
