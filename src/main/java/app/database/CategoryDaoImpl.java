package app.database;

import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import coroutines.context.Continuation;
import app.dispatch.EntityInsertionAdapter;
import app.room.entity.CategoryRoomEntity;
import model.Entity;
import persistence.EntityDao;
import util.BindingAdapters;

/**
 * Category DAO. Each write is wrapped in a CategoryWriteTask and passed to BindingAdapters.execute
 * with the caller's continuation.
 */
public final class CategoryDaoImpl implements EntityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final CategoryUpdateAdapter updateAdapter;

    public CategoryDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(this, database, 9);
        new CategoryUpdateAdapter(database, 0);
        // Kind 1 is the five-placeholder update statement.
        this.updateAdapter = new CategoryUpdateAdapter(database, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        CategoryRoomEntity categoryEntity = (CategoryRoomEntity) entity;
        // Kind 0 makes the task insert and return the row id; update passes 1 and gets Unit.
        CategoryWriteTask task = new CategoryWriteTask(this, categoryEntity, 0);
        return BindingAdapters.execute(this.database, task, continuation);
    }

    @Override
    public final Object update(Entity entity, Continuation continuation) {
        CategoryRoomEntity categoryEntity = (CategoryRoomEntity) entity;
        CategoryWriteTask task = new CategoryWriteTask(this, categoryEntity, 1);
        return BindingAdapters.execute(this.database, task, continuation);
    }
}
