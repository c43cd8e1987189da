package app.database;

import androidx.room.RoomDatabase;
import app.dao.BaseDao;
import app.dispatch.InsertAdapter;
import app.room.entity.CollectionRoomEntity;
import app.room.model.BaseEntity;
import app.util.BindingAdapters;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import coroutines.context.Completion;

/**
 * Collection DAO. Each write is wrapped in a CollectionWriteCallable and handed to
 * BindingAdapters.execute with the continuation.
 */
public final class CollectionDaoImpl implements BaseDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final CollectionDeleteOrUpdateAdapter updateAdapter;

    /**
     * Adapters are created once per DAO and shared by every call on the same database.
     */
    public CollectionDaoImpl(final OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(this, database, 11);
        // the delete adapter is created but never kept
        new CollectionDeleteOrUpdateAdapter(database, 0);
        updateAdapter = new CollectionDeleteOrUpdateAdapter(database, 1);
    }

    private Object insertCollectionSuspend(final CollectionRoomEntity entity, final Completion continuation) {
        return BindingAdapters.execute(database, new CollectionWriteCallable(this, entity, 0), continuation);
    }

    @Override
    public final Object insert(final BaseEntity entity, final Completion continuation) {
        return insertCollectionSuspend((CollectionRoomEntity) entity, continuation);
    }

    private Object updateCollectionSuspend(final CollectionRoomEntity entity, final Completion continuation) {
        return BindingAdapters.execute(database, new CollectionWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object update(final BaseEntity entity, final Completion continuation) {
        return updateCollectionSuspend((CollectionRoomEntity) entity, continuation);
    }
}
