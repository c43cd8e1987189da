package app.database;

import androidx.room.RoomDatabase;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import coroutines.context.Continuation;
import app.dispatch.EntityInsertionAdapter;
import dispatch.SetStateStatement;
import app.room.entity.VisitRoomEntity;
import model.Entity;
import persistence.EntityDao;
import util.BindingAdapters;

/**
 * DAO for VisitRoomEntity rows. It also holds the shared statement that WorkSpecQueryTask runs for
 * kind 0.
 */
public final class WorkSpecDaoImpl implements EntityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final VisitDeleteUpdateAdapter updateAdapter;
    public final SetStateStatement setStateStatement;

    public WorkSpecDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(this, database, 19);
        new VisitDeleteUpdateAdapter(database, 0);
        this.updateAdapter = new VisitDeleteUpdateAdapter(database, 1);
        // WorkSpecQueryTask acquires and releases this statement on each call, so one instance
        // serves repeated calls.
        this.setStateStatement = new SetStateStatement(this, database, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        VisitRoomEntity visitEntity = (VisitRoomEntity) entity;
        // Kind 0 makes the task insert, so this resolves with the new row id. update passes 1 and
        // resolves with Unit.
        WorkSpecWriteTask task = new WorkSpecWriteTask(this, visitEntity, 0);
        return BindingAdapters.execute(this.database, task, continuation);
    }

    @Override
    public final Object update(Entity entity, Continuation continuation) {
        VisitRoomEntity visitEntity = (VisitRoomEntity) entity;
        WorkSpecWriteTask task = new WorkSpecWriteTask(this, visitEntity, 1);
        return BindingAdapters.execute(this.database, task, continuation);
    }
}
