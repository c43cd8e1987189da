package app.database;

import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import coroutines.context.Continuation;
import app.dispatch.EntityInsertionAdapter;
import app.room.entity.BookStoreRoomEntity;
import model.Entity;
import persistence.EntityDao;
import util.BindingAdapters;

/**
 * Book store DAO. Writes run as a BookStoreWriteTask through BindingAdapters.execute with the
 * caller's continuation.
 */
public final class BookStoreDaoImpl implements EntityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final BookStoreUpdateAdapter updateAdapter;

    public BookStoreDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(this, database, 8);
        new BookStoreUpdateAdapter(database, 0);
        // Kind 1 is the update statement, with four placeholders.
        this.updateAdapter = new BookStoreUpdateAdapter(database, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        BookStoreRoomEntity bookStoreEntity = (BookStoreRoomEntity) entity;
        // Kind 0 inserts and resolves with the row id; update passes 1 and resolves with Unit.
        BookStoreWriteTask task = new BookStoreWriteTask(this, bookStoreEntity, 0);
        return BindingAdapters.execute(this.database, task, continuation);
    }

    @Override
    public final Object update(Entity entity, Continuation continuation) {
        BookStoreRoomEntity bookStoreEntity = (BookStoreRoomEntity) entity;
        BookStoreWriteTask task = new BookStoreWriteTask(this, bookStoreEntity, 1);
        return BindingAdapters.execute(this.database, task, continuation);
    }
}
