package app.database;

import E3.c_2;
import androidx.room.RoomDatabase;
import app.room.dao.EntityDao;
import app.room.entity.SubcategoryRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for subcategories. Each write is wrapped in a SubcategoryWriteTask and handed to
 * BindingAdapters.execute with the caller's continuation.
 */
public final class SubcategoryDao implements EntityDao {
    public final RoomDatabase database;
    public final c_2 insertAdapter;
    public final SubcategoryDeleteUpdateAdapter deleteUpdateAdapter;

    public SubcategoryDao(OfflineMetadataDatabase database) {
        this.database = database;
        // Used by mode 0 of SubcategoryWriteTask.
        insertAdapter = new c_2(this, database, 17);
        // the delete adapter is built but not kept
        new SubcategoryDeleteUpdateAdapter(database, 0);
        // Mode 1 selects the update statement; update() reaches this adapter through the write
        // task.
        this.deleteUpdateAdapter = new SubcategoryDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(Entity entityObj, dc.f_2 continuation) {
        SubcategoryRoomEntity entity = (SubcategoryRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new SubcategoryWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(Entity entityObj, dc.f_2 continuation) {
        SubcategoryRoomEntity entity = (SubcategoryRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new SubcategoryWriteTask(this, entity, 1),
                continuation
        );
    }
}
