/*
 * Stores and checks offline ebook metadata rows in the ebook_offline_metadata table, keyed by
 * content item id. Inserts and updates go through an EbookOfflineMetadataWriteTask, and upsert
 * goes through the upsertion adapter; the two reads bind the id into a RoomSQLiteQuery and hand it
 * to an EbookOfflineMetadataQueryTask. Every operation runs through CoroutinesRoom.execute on the
 * one database given to the constructor, together with the caller's continuation.
 */
package app.database;

import android.os.CancellationSignal;
import androidx.room.EntityUpsertionAdapter;
import kotlin.Unit;

import app.room.dao.EbookOfflineMetadataDao;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

public final class EbookOfflineMetadataDaoImpl implements EbookOfflineMetadataDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EbookOfflineMetadataAdapter updateAdapter;
    public final EntityUpsertionAdapter upsertionAdapter;
    /**
     * The upsertion adapter takes the insert and update adapters as arguments, so it must be built
     * after both are assigned; built any earlier, it would receive null adapters.
     */
    public EbookOfflineMetadataDaoImpl(OfflineMetadataDatabase offlineMetadataDatabase) {
        this.database = offlineMetadataDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, offlineMetadataDatabase, 12);
        new EbookOfflineMetadataAdapter(offlineMetadataDatabase, 0);
        this.updateAdapter = new EbookOfflineMetadataAdapter(offlineMetadataDatabase, 1);
        // Inserts, and updates instead when the content item's row is already stored.
        this.upsertionAdapter = new EntityUpsertionAdapter(insertAdapter, updateAdapter);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        // A RoomEntity of any other type throws ClassCastException here, before the database is
        // touched.
        EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity = (EbookOfflineMetadataRoomEntity)entity;
        EbookOfflineMetadataWriteTask ebookOfflineMetadataWriteTask = new EbookOfflineMetadataWriteTask(this, ebookOfflineMetadataRoomEntity, 0);
        // The true flag makes Room run the write task inside a transaction; update below differs
        // only in passing kind 1 instead of 0.
        return CoroutinesRoom.execute(this.database, true, ebookOfflineMetadataWriteTask, continuation);
    }

    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity = (EbookOfflineMetadataRoomEntity)entity;
        EbookOfflineMetadataWriteTask ebookOfflineMetadataWriteTask = new EbookOfflineMetadataWriteTask(this, ebookOfflineMetadataRoomEntity, 1);
        return CoroutinesRoom.execute(this.database, true, ebookOfflineMetadataWriteTask, continuation);
    }

    public final Object existsEbookOfflineMetadata(String contentItemId, Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT EXISTS(SELECT * FROM ebook_offline_metadata WHERE content_item_id = ?)", 1);
        // A null id binds SQL NULL, and content_item_id = NULL is never true in SQL, so such a
        // call matches no row.
        if (contentItemId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentItemId);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The same query task class serves both reads, with kind 0 for this EXISTS query.
        EbookOfflineMetadataQueryTask queryTask = new EbookOfflineMetadataQueryTask(this, query, 0);
        // False runs this read outside a transaction; the signal lets Room stop the query if the
        // calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, queryTask, continuation);
    }

    public final Object upsert(final EbookOfflineMetadataRoomEntity entity, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // This explicit transaction nests inside the one execute opens.
            // setTransactionSuccessful marks it for commit, and endTransaction in finally closes
            // it on every path, so an exception from upsert leaves it unmarked and its write is
            // rolled back.
            database.beginTransaction();
            try {
                upsertionAdapter.upsert(entity);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    public final Object getEbookOfflineMetadata(final String contentItemId, final Continuation continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM ebook_offline_metadata WHERE content_item_id = ?", 1);
        // As with the EXISTS check, a null id matches nothing, so the result is null.
        if (contentItemId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentItemId);
        }
        // Kind 2 reads the first row as an entity, or null.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new EbookOfflineMetadataQueryTask(this, query, 2), continuation);
    }
}
