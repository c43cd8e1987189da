/*
 * Implements CategoryDao over the offline metadata database. insert and update wrap a
 * CategoryRoomEntity in a CategoryWriteTask of kind 0 or 1 and run it through
 * CoroutinesRoom.execute, which resumes the continuation with the row id or Unit. existsCategory
 * runs an EXISTS query on category through ExistsQueryTask without a transaction. The write tasks
 * reach the adapters through this DAO's fields.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import kotlin.coroutines.Continuation;

import app.room.entity.CategoryRoomEntity;
import app.room.RoomEntity;
import app.room.dao.CategoryDao;
import androidx.room.CoroutinesRoom;

/**
 * Category DAO. Each write is wrapped in a CategoryWriteTask and passed to CoroutinesRoom.execute
 * with the caller's continuation.
 */
public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final CategoryUpdateAdapter updateAdapter;

    public CategoryDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        // CategoryWriteTask kind 0 calls insertAndReturnId on this adapter.
        this.insertAdapter = new EntityInsertAdapter(this, database, 9);
        new CategoryUpdateAdapter(database, 0);
        // Kind 1 gives the UPDATE OR ABORT statement over all four category columns.
        // CategoryWriteTask's update path calls handle on this instance.
        this.updateAdapter = new CategoryUpdateAdapter(database, 1);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        CategoryRoomEntity categoryEntity = (CategoryRoomEntity) entity;
        CategoryWriteTask task = new CategoryWriteTask(this, categoryEntity, 0);
        // true asks Room to run the task inside a transaction, and the task nests its own inside
        // it. The result or the suspension marker is returned to the caller.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        CategoryRoomEntity categoryEntity = (CategoryRoomEntity) entity;
        CategoryWriteTask task = new CategoryWriteTask(this, categoryEntity, 1);
        // Identical to insert except for kind 1, which resolves to Unit.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    public final Object existsCategory(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM category WHERE id = ?)", 1);
        // The id fills the single placeholder as a long.
        query.bindLong(1, id);
        // This is a read, so no transaction is opened, and the signal lets Room cancel it with the
        // coroutine.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
