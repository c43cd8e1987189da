/*
 * Exposes rating inserts, updates and an existence check as suspend calls built on Room. The mode
 * passed to each RatingWriteTask picks insert (0) or update (1). The task reads this DAO's
 * database and adapter fields, so the constructor must assign them before any call. statusToString
 * is shared with RatingDeleteUpdateAdapter to fill the `status` column.
 */
package app.database;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import app.room.dao.RatingDao;
import app.room.entity.RatingRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.data.models.RatingStatus;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for ratings. Insert and update run as a RatingWriteTask through CoroutinesRoom.execute.
 */
public final class RatingDaoImpl implements RatingDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final RatingDeleteUpdateAdapter deleteUpdateAdapter;

    public RatingDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 15);
        // the delete adapter is built but not kept
        new RatingDeleteUpdateAdapter(this, database, 0);
        // Mode 1 gives the UPDATE statement, and this is the adapter that RatingWriteTask uses for
        // updates.
        this.deleteUpdateAdapter = new RatingDeleteUpdateAdapter(this, database, 1);
    }

    // Converts the status to the text stored in the `status` column.
    public static String statusToString(RatingDaoImpl dao, RatingStatus status) {
        String value;
        // Null maps to null; each listed constant maps to its own name, for example APPROVED to
        // "APPROVED", and any other constant throws.
        if (status == null) {
            value = null;
        } else {
            switch (status) {
                case PENDING:
                    value = "PENDING";
                    break;
                case APPROVED:
                    value = "APPROVED";
                    break;
                case REJECTED:
                    value = "REJECTED";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
            }
        }
        return value;
    }

    @Override
    public Object insert(RoomEntity entityObj, Continuation continuation) {
        RatingRoomEntity entity = (RatingRoomEntity) entityObj;
        // The true flag runs the task on Room's transaction context; the task's result, a Long row
        // id, comes back through the continuation.
        return CoroutinesRoom.execute(
                this.database,
                true,
                new RatingWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(RoomEntity entityObj, Continuation continuation) {
        RatingRoomEntity entity = (RatingRoomEntity) entityObj;
        return CoroutinesRoom.execute(
                this.database,
                true,
                new RatingWriteTask(this, entity, 1),
                continuation
        );
    }

    public final Object existsRating(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM rating WHERE id = ?)", 1);
        // The int id is widened to long for the single placeholder.
        query.bindLong(1, id);
        // The false flag means no enclosing transaction; the CancellationSignal lets Room cancel
        // the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
