/*
 * Implements VisitDao over the offline metadata database for visit rows. insert and update wrap a
 * VisitRoomEntity in WorkSpecWriteTask. existsVisit runs an EXISTS query on visit.
 * deleteVisitByContentItemId runs setStateStatement through WorkSpecQueryTask. Writes pass true to
 * CoroutinesRoom.execute so Room wraps them in a transaction, while the EXISTS read passes false
 * with a CancellationSignal.
 */
package app.database;

import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import kotlin.coroutines.Continuation;

import app.room.entity.VisitRoomEntity;
import app.room.RoomEntity;
import app.room.dao.VisitDao;
import androidx.room.CoroutinesRoom;

public final class WorkSpecDaoImpl implements VisitDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final VisitDeleteUpdateAdapter updateAdapter;
    public final VisitDeleteStatement setStateStatement;

    public WorkSpecDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        // WorkSpecWriteTask kind 0 inserts through this adapter and returns the row id.
        this.insertAdapter = new EntityInsertAdapter(this, database, 19);
        new VisitDeleteUpdateAdapter(database, 0);
        // The kind 1 instance is the one WorkSpecWriteTask's update path calls handle on.
        this.updateAdapter = new VisitDeleteUpdateAdapter(database, 1);
        // This shared statement is acquired, bound and released per call by WorkSpecQueryTask kind
        // 0.
        this.setStateStatement = new VisitDeleteStatement(database);
    }

    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        VisitRoomEntity visitEntity = (VisitRoomEntity) entity;
        WorkSpecWriteTask task = new WorkSpecWriteTask(this, visitEntity, 0);
        // Room runs the task in a transaction, and the task's own beginTransaction nests inside
        // it.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        VisitRoomEntity visitEntity = (VisitRoomEntity) entity;
        WorkSpecWriteTask task = new WorkSpecWriteTask(this, visitEntity, 1);
        // Kind 1 sends the entity to updateAdapter, and the result is Unit.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    public final Object existsVisit(final String id, final Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM visit WHERE id = ?)", 1);
        // Unlike the int-keyed DAOs, the key is a String that may be null. A null binds NULL, and
        // since id = NULL matches nothing, the result is false.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Kind 1 reads the query's first column as a Boolean.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new WorkSpecQueryTask(this, query, 1), continuation);
    }

    /**
     * The id is not bound here. WorkSpecQueryTask binds it when Room runs the task, so the
     * statement is acquired only inside the transaction.
     */
    public final Object deleteVisitByContentItemId(final String contentItemId, final Continuation continuation) {
        // Kind 0 runs setStateStatement with the id.
        return CoroutinesRoom.execute(this.database, true, new WorkSpecQueryTask(this, contentItemId, 0), continuation);
    }
}
