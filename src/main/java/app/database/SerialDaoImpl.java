/*
 * Writes and checks serial rows in the offline metadata database, keyed by a string id. Insert and
 * update differ only in the kind passed to the write task (0 or 1), and both run in a transaction.
 * existsSerial binds the id into an EXISTS query that ExistsQueryTask answers. All calls share the
 * stored database.
 */
package app.database;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import app.room.dao.SerialDao;
import app.room.entity.SerialRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for serials. Each write is wrapped in a SerialWriteTask and run through
 * CoroutinesRoom.execute with the caller's continuation.
 */
public final class SerialDaoImpl implements SerialDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final SerialDeleteUpdateAdapter deleteUpdateAdapter;

    public SerialDaoImpl(OfflineMetadataDatabase database) {
        // This database is the one every execute call and existence check below runs against.
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 16);
        // the delete adapter is built but not kept
        new SerialDeleteUpdateAdapter(database, 0);
        this.deleteUpdateAdapter = new SerialDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(RoomEntity entityObj, Continuation continuation) {
        // The cast throws ClassCastException for any RoomEntity that is not a SerialRoomEntity,
        // before any work is queued.
        SerialRoomEntity entity = (SerialRoomEntity) entityObj;
        // True asks Room to run the write task inside a transaction.
        return CoroutinesRoom.execute(
                this.database,
                true,
                new SerialWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(RoomEntity entityObj, Continuation continuation) {
        SerialRoomEntity entity = (SerialRoomEntity) entityObj;
        return CoroutinesRoom.execute(
                this.database,
                true,
                new SerialWriteTask(this, entity, 1),
                continuation
        );
    }

    public final Object existsSerial(final String id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM serial WHERE id = ?)", 1);
        // With a null id the bound NULL compares as unknown in SQL, so no row matches and the
        // check returns false.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // False skips the transaction for this read. The CancellationSignal lets Room stop the
        // query when the caller's coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
