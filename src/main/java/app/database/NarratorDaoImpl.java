/*
 * Writes and checks narrator rows in the offline metadata database. Insert and update cast the
 * entity and run a NarratorWriteTask through CoroutinesRoom.execute. existsNarrator answers with a
 * SELECT EXISTS query run by ExistsQueryTask. All three take the caller's continuation and use the
 * single database passed to the constructor.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import app.room.dao.NarratorDao;
import app.room.entity.NarratorRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

public final class NarratorDaoImpl implements NarratorDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final NarratorAdapter updateAdapter;
    public NarratorDaoImpl(OfflineMetadataDatabase offlineMetadataDatabase) {
        // Every execute call below runs on this stored database.
        this.database = offlineMetadataDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, offlineMetadataDatabase, 13);
        new NarratorAdapter(offlineMetadataDatabase, 0);
        this.updateAdapter = new NarratorAdapter(offlineMetadataDatabase, 1);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        // A RoomEntity of any other type throws ClassCastException before any write is queued.
        NarratorRoomEntity narratorRoomEntity = (NarratorRoomEntity)entity;
        // Both insert and update hand a write task to CoroutinesRoom.execute on this DAO's
        // database; the last argument picks the operation, 0 to insert and 1 to update.
        NarratorWriteTask narratorWriteTask = new NarratorWriteTask(this, narratorRoomEntity, 0);
        // True asks Room to wrap the write task in a transaction.
        return CoroutinesRoom.execute(this.database, true, narratorWriteTask, continuation);
    }

    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        NarratorRoomEntity narratorRoomEntity = (NarratorRoomEntity)entity;
        NarratorWriteTask narratorWriteTask = new NarratorWriteTask(this, narratorRoomEntity, 1);
        return CoroutinesRoom.execute(this.database, true, narratorWriteTask, continuation);
    }

    public final Object existsNarrator(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM narrator WHERE id = ?)", 1);
        // The id is an int, so unlike the string-keyed DAOs there is no null case; 7, for example,
        // binds as 7L.
        query.bindLong(1, id);
        // False reads outside a transaction, and the CancellationSignal lets Room abort the query
        // if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
