/*
 * Implements BookStoreDao over the offline metadata database. insert and update run a
 * BookStoreWriteTask of kind 0 or 1 through CoroutinesRoom.execute, which resumes the caller's
 * continuation with the new row id or Unit. existsBookStore binds an id into an EXISTS query on
 * book_store and reads it through ExistsQueryTask outside a transaction. BookStoreWriteTask
 * reaches the adapters through this DAO's fields.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import kotlin.coroutines.Continuation;

import app.room.entity.BookStoreRoomEntity;
import app.room.RoomEntity;
import app.room.dao.BookStoreDao;
import androidx.room.CoroutinesRoom;

/**
 * Book store DAO. Writes run as a BookStoreWriteTask through CoroutinesRoom.execute with the
 * caller's continuation.
 */
public final class BookStoreDaoImpl implements BookStoreDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final BookStoreUpdateAdapter updateAdapter;

    public BookStoreDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        // BookStoreWriteTask uses this adapter for kind 0 and gets back the inserted row id.
        this.insertAdapter = new EntityInsertAdapter(this, database, 8);
        new BookStoreUpdateAdapter(database, 0);
        // Kind 1 selects BookStoreUpdateAdapter's UPDATE OR ABORT on book_store. This instance is
        // what the update path calls handle on.
        this.updateAdapter = new BookStoreUpdateAdapter(database, 1);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        BookStoreRoomEntity bookStoreEntity = (BookStoreRoomEntity) entity;
        BookStoreWriteTask task = new BookStoreWriteTask(this, bookStoreEntity, 0);
        // With true, Room wraps the task in a transaction. The task's own beginTransaction nests
        // inside it, and a throw in either leaves the write rolled back.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        BookStoreRoomEntity bookStoreEntity = (BookStoreRoomEntity) entity;
        BookStoreWriteTask task = new BookStoreWriteTask(this, bookStoreEntity, 1);
        // Kind 1 routes the same entity to the update adapter instead of the insert adapter.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    public final Object existsBookStore(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM book_store WHERE id = ?)", 1);
        // The single placeholder takes the id widened to long.
        query.bindLong(1, id);
        // This is a read-only call, so no transaction is used. Cancelling the coroutine cancels
        // the query through the signal.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
