/*
 * Writes and checks publisher rows in the offline metadata database, keyed by a string id. Writes
 * pass kind 0 to insert and kind 1 to update, and each runs inside a Room transaction.
 * existsPublisher answers through ExistsQueryTask. The stored database is the one every call runs
 * on.
 */
package app.database;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import app.room.dao.PublisherDao;
import app.room.entity.PublisherRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for publishers. Each write is wrapped in a PublisherWriteTask and handed to
 * CoroutinesRoom.execute together with the caller's continuation.
 */
public final class PublisherDaoImpl implements PublisherDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final PublisherDeleteUpdateAdapter deleteUpdateAdapter;

    public PublisherDaoImpl(OfflineMetadataDatabase database) {
        // The OfflineMetadataDatabase is kept under its RoomDatabase type, which is all that
        // CoroutinesRoom.execute and ExistsQueryTask need.
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 14);
        // the delete adapter is built but not kept
        new PublisherDeleteUpdateAdapter(database, 0);
        this.deleteUpdateAdapter = new PublisherDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(RoomEntity entityObj, Continuation continuation) {
        // Any other RoomEntity subtype fails this cast with ClassCastException before the database
        // is reached.
        PublisherRoomEntity entity = (PublisherRoomEntity) entityObj;
        // The true flag runs the write task in a transaction, so a failing write leaves no partial
        // change.
        return CoroutinesRoom.execute(
                this.database,
                true,
                new PublisherWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(RoomEntity entityObj, Continuation continuation) {
        PublisherRoomEntity entity = (PublisherRoomEntity) entityObj;
        return CoroutinesRoom.execute(
                this.database,
                true,
                new PublisherWriteTask(this, entity, 1),
                continuation
        );
    }

    public final Object existsPublisher(final String id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM publisher WHERE id = ?)", 1);
        // A null id binds SQL NULL, and id = NULL never matches in SQL, so the answer is false.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // This read runs without a transaction. The signal lets Room cancel the query along with
        // the calling coroutine.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
