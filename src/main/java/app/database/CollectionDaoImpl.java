/*
 * Writes and checks rows of the collection table for Kotlin suspend callers, returning whatever
 * CoroutinesRoom.execute returns for each continuation. The constructor builds the insert and
 * update adapters once, and CollectionWriteCallable reads them through its dao reference. The
 * existence check acquires a one-argument query and runs it with false as the transaction flag and
 * a fresh CancellationSignal, so cancelling the coroutine can stop the query.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import app.room.dao.CollectionDao;

import app.room.entity.CollectionRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import kotlin.coroutines.Continuation;

/**
 * Collection DAO. Each write is wrapped in a CollectionWriteCallable and handed to
 * CoroutinesRoom.execute with the continuation.
 */
public final class CollectionDaoImpl implements CollectionDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final CollectionDeleteOrUpdateAdapter updateAdapter;

    public CollectionDaoImpl(final OfflineMetadataDatabase database) {
        this.database = database;
        // CollectionWriteCallable inserts through this field, so it is assigned here before any
        // write can run.
        insertAdapter = new EntityInsertAdapter(this, database, 11);
        // the delete adapter is created but never kept
        new CollectionDeleteOrUpdateAdapter(database, 0);
        updateAdapter = new CollectionDeleteOrUpdateAdapter(database, 1);
    }

    private Object insertCollectionSuspend(final CollectionRoomEntity entity, final Continuation continuation) {
        // Variant 0 makes the callable insert the entity and complete with the new row id.
        return CoroutinesRoom.execute(database, true, new CollectionWriteCallable(this, entity, 0), continuation);
    }

    @Override
    public final Object insert(final RoomEntity entity, final Continuation continuation) {
        // A RoomEntity that is not a CollectionRoomEntity throws ClassCastException here, before
        // anything is scheduled.
        return insertCollectionSuspend((CollectionRoomEntity) entity, continuation);
    }

    private Object updateCollectionSuspend(final CollectionRoomEntity entity, final Continuation continuation) {
        // Variant 1 runs the full-row update keyed by the entity's id and completes with Unit.
        return CoroutinesRoom.execute(database, true, new CollectionWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object update(final RoomEntity entity, final Continuation continuation) {
        return updateCollectionSuspend((CollectionRoomEntity) entity, continuation);
    }

    public final Object existsCollection(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM collection WHERE id = ?)", 1);
        // The id is a primitive int, so unlike the string lookups it needs no null branch.
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
