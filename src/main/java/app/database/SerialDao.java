package app.database;

import E3.c_2;
import androidx.room.RoomDatabase;
import app.room.dao.EntityDao;
import app.room.entity.SerialRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for serials. Each write is wrapped in a SerialWriteTask and run through
 * BindingAdapters.execute with the caller's continuation.
 */
public final class SerialDao implements EntityDao {
    public final RoomDatabase database;
    public final c_2 insertAdapter;
    public final SerialDeleteUpdateAdapter deleteUpdateAdapter;

    public SerialDao(OfflineMetadataDatabase database) {
        this.database = database;
        // Used by mode 0 of SerialWriteTask.
        insertAdapter = new c_2(this, database, 16);
        // the delete adapter is built but not kept
        new SerialDeleteUpdateAdapter(database, 0);
        // Mode 1 selects the update statement; update() reaches this adapter through the write
        // task.
        this.deleteUpdateAdapter = new SerialDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(Entity entityObj, dc.f_2 continuation) {
        SerialRoomEntity entity = (SerialRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new SerialWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(Entity entityObj, dc.f_2 continuation) {
        SerialRoomEntity entity = (SerialRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new SerialWriteTask(this, entity, 1),
                continuation
        );
    }
}
