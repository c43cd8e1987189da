/*
 * Supplies tag inserts, tag updates and a tag existence check as suspending calls that Room runs
 * on its own executor. Both writes run in a transaction through the same task class; the constant
 * passed as its last argument (0 or 1) is all that differs between them. The read binds one id
 * into an EXISTS query and needs no transaction. The adapters kept in this DAO's fields sit beside
 * the database that each task reaches through the DAO passed to it.
 */
package app.database;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import app.room.dao.TagDao;
import app.room.entity.TagRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for tags. Each write runs as a TagWriteTask through CoroutinesRoom.execute with the
 * caller's continuation.
 */
public final class TagDaoImpl implements TagDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final TagDeleteUpdateAdapter deleteUpdateAdapter;

    public TagDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 18);
        // the delete adapter is built but not kept
        new TagDeleteUpdateAdapter(database, 0);
        this.deleteUpdateAdapter = new TagDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(RoomEntity entityObj, Continuation continuation) {
        // Passing any RoomEntity that is not a TagRoomEntity fails here with ClassCastException,
        // before anything is written.
        TagRoomEntity entity = (TagRoomEntity) entityObj;
        return CoroutinesRoom.execute(
                this.database,
                true,
                new TagWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(RoomEntity entityObj, Continuation continuation) {
        TagRoomEntity entity = (TagRoomEntity) entityObj;
        // true wraps the task in a transaction, so if it throws, the transaction is not marked
        // successful and its writes roll back.
        return CoroutinesRoom.execute(
                this.database,
                true,
                new TagWriteTask(this, entity, 1),
                continuation
        );
    }

    public final Object existsTag(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM tag WHERE id = ?)", 1);
        query.bindLong(1, id);
        // false because a read needs no transaction; the new CancellationSignal lets Room abort
        // the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
