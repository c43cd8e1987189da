package app.database;

import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import coroutines.context.Continuation;
import app.dispatch.EntityInsertionAdapter;
import app.room.entity.AuthorRoomEntity;
import model.Entity;
import persistence.EntityDao;
import util.BindingAdapters;

/**
 * Author DAO. Each write is wrapped in an AuthorWriteTask and passed to BindingAdapters.execute
 * along with the caller's continuation.
 */
public final class AuthorDaoImpl implements EntityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public AuthorDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(this, database, 7);
        new EntityDeleteUpdateAdapter(this, database, 0);
        // Kind 1 is the author UPDATE, with five placeholders bound by EntityDeleteUpdateAdapter.
        this.updateAdapter = new EntityDeleteUpdateAdapter(this, database, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        AuthorRoomEntity authorEntity = (AuthorRoomEntity) entity;
        // Kind 0 makes the task insert and return the row id; update passes 1 and gets Unit.
        AuthorWriteTask task = new AuthorWriteTask(this, authorEntity, 0);
        return BindingAdapters.execute(this.database, task, continuation);
    }

    @Override
    public final Object update(Entity entity, Continuation continuation) {
        AuthorRoomEntity authorEntity = (AuthorRoomEntity) entity;
        AuthorWriteTask task = new AuthorWriteTask(this, authorEntity, 1);
        return BindingAdapters.execute(this.database, task, continuation);
    }
}
