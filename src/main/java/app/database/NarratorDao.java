package app.database;

import app.dispatch.EntityInsertAdapter;
import app.room.dao.EntityDao;
import app.room.entity.NarratorRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import coroutines.context.Continuation;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

public final class NarratorDao implements EntityDao {
    public final androidx.room.A_2 database;
    public final EntityInsertAdapter insertAdapter;
    public final NarratorAdapter updateAdapter;
    public NarratorDao(OfflineMetadataDatabase offlineMetadataDatabase) {
        this.database = offlineMetadataDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, offlineMetadataDatabase, 13);
        new NarratorAdapter(offlineMetadataDatabase, 0);
        // updateAdapter is the kind 1 adapter, so update() issues UPDATE OR ABORT keyed by id.
        this.updateAdapter = new NarratorAdapter(offlineMetadataDatabase, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        NarratorRoomEntity narratorRoomEntity = (NarratorRoomEntity)entity;
        // Both insert and update hand a write task to BindingAdapters.execute on this DAO's
        // database; the last argument picks the operation, 0 to insert and 1 to update.
        NarratorWriteTask narratorWriteTask = new NarratorWriteTask(this, narratorRoomEntity, 0);
        return BindingAdapters.execute(this.database, narratorWriteTask, continuation);
    }

    @Override
    public final Object update(Entity entity, Continuation continuation) {
        NarratorRoomEntity narratorRoomEntity = (NarratorRoomEntity)entity;
        NarratorWriteTask narratorWriteTask = new NarratorWriteTask(this, narratorRoomEntity, 1);
        return BindingAdapters.execute(this.database, narratorWriteTask, continuation);
    }
}
