/*
 * Implements AuthorDao over the offline metadata Room database. insert and update wrap the entity
 * in an AuthorWriteTask of kind 0 or 1 and hand it to CoroutinesRoom.execute, which runs the task
 * and resumes the caller's continuation with its result. existsAuthor builds a one-argument EXISTS
 * query and runs it through ExistsQueryTask without a transaction. The adapters set in the
 * constructor are read later by AuthorWriteTask through this DAO.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import kotlin.coroutines.Continuation;

import app.room.entity.AuthorRoomEntity;
import app.room.RoomEntity;
import app.room.dao.AuthorDao;
import androidx.room.CoroutinesRoom;

/**
 * Author DAO. Each write is wrapped in an AuthorWriteTask and passed to CoroutinesRoom.execute
 * along with the caller's continuation.
 */
public final class AuthorDaoImpl implements AuthorDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public AuthorDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        // insertAdapter is the adapter AuthorWriteTask calls insertAndReturnId on for kind 0.
        this.insertAdapter = new EntityInsertAdapter(this, database, 7);
        new EntityDeleteUpdateAdapter(this, database, 0);
        // Kind 1 makes the adapter bind all four author columns and run UPDATE OR ABORT keyed by
        // id. AuthorWriteTask's update path calls handle on this instance.
        this.updateAdapter = new EntityDeleteUpdateAdapter(this, database, 1);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        AuthorRoomEntity authorEntity = (AuthorRoomEntity) entity;
        AuthorWriteTask task = new AuthorWriteTask(this, authorEntity, 0);
        // The true flag asks Room to run the task inside a transaction. The task begins its own as
        // well, which nests inside Room's, so the outer commit needs the inner one marked
        // successful. The returned Object is the task's result or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        AuthorRoomEntity authorEntity = (AuthorRoomEntity) entity;
        AuthorWriteTask task = new AuthorWriteTask(this, authorEntity, 1);
        // Same path as insert but with kind 1, so the task yields Unit rather than a row id.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    public final Object existsAuthor(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM author WHERE id = ?)", 1);
        // Index 1 is the query's single placeholder, and the int id is widened to long.
        query.bindLong(1, id);
        // false means no transaction is opened. The CancellationSignal lets Room abort the read if
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
