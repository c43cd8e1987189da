package app.database;

import E3.c_2;
import androidx.room.RoomDatabase;
import app.room.dao.EntityDao;
import app.room.entity.TagRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for tags. Each write runs as a TagWriteTask through BindingAdapters.execute with the
 * caller's continuation.
 */
public final class TagDao implements EntityDao {
    public final RoomDatabase database;
    public final c_2 insertAdapter;
    public final TagDeleteUpdateAdapter deleteUpdateAdapter;

    public TagDao(OfflineMetadataDatabase database) {
        this.database = database;
        // Used by mode 0 of TagWriteTask.
        insertAdapter = new c_2(this, database, 18);
        // the delete adapter is built but not kept
        new TagDeleteUpdateAdapter(database, 0);
        // Mode 1 selects the update statement; update() reaches this adapter through the write
        // task.
        this.deleteUpdateAdapter = new TagDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(Entity entityObj, dc.f_2 continuation) {
        TagRoomEntity entity = (TagRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new TagWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(Entity entityObj, dc.f_2 continuation) {
        TagRoomEntity entity = (TagRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new TagWriteTask(this, entity, 1),
                continuation
        );
    }
}
