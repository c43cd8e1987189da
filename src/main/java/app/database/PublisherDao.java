package app.database;

import E3.c_2;
import androidx.room.RoomDatabase;
import app.room.dao.EntityDao;
import app.room.entity.PublisherRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for publishers. Each write is wrapped in a PublisherWriteTask and handed to
 * BindingAdapters.execute together with the caller's continuation.
 */
public final class PublisherDao implements EntityDao {
    public final RoomDatabase database;
    public final c_2 insertAdapter;
    public final PublisherDeleteUpdateAdapter deleteUpdateAdapter;

    public PublisherDao(OfflineMetadataDatabase database) {
        this.database = database;
        // Used by mode 0 of PublisherWriteTask.
        insertAdapter = new c_2(this, database, 14);
        // the delete adapter is built but not kept
        new PublisherDeleteUpdateAdapter(database, 0);
        // Mode 1 selects the update statement; update() reaches this adapter through the write
        // task.
        this.deleteUpdateAdapter = new PublisherDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(Entity entityObj, dc.f_2 continuation) {
        PublisherRoomEntity entity = (PublisherRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new PublisherWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(Entity entityObj, dc.f_2 continuation) {
        PublisherRoomEntity entity = (PublisherRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new PublisherWriteTask(this, entity, 1),
                continuation
        );
    }
}
