package app.database;

import E3.c_2;
import androidx.room.RoomDatabase;
import app.room.dao.EntityDao;
import app.room.entity.RatingRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import com.quadevo.voxa.data.models.RatingStatus;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for ratings. Insert and update run as a RatingWriteTask through BindingAdapters.execute.
 */
public final class RatingDao implements EntityDao {
    public final RoomDatabase database;
    public final c_2 insertAdapter;
    public final RatingDeleteUpdateAdapter deleteUpdateAdapter;

    public RatingDao(OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new c_2(this, database, 15);
        // the delete adapter is built but not kept
        new RatingDeleteUpdateAdapter(this, database, 0);
        // The adapter keeps this dao so it can pass it to statusToString.
        this.deleteUpdateAdapter = new RatingDeleteUpdateAdapter(this, database, 1);
    }

    // Converts the status to the text stored in the `status` column.
    public static String statusToString(RatingDao dao, RatingStatus status) {
        String value;
        // A null status gives null. The update adapter only calls this with a non-null status.
        if (status == null) {
            value = null;
        } else {
            // Each constant's text is spelled out. Renaming a constant keeps the stored value, but
            // changing a string stops it matching rows already written.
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
                    // Any other constant is rejected rather than stored under a guessed name.
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
            }
        }
        return value;
    }

    @Override
    public Object insert(Entity entityObj, dc.f_2 continuation) {
        RatingRoomEntity entity = (RatingRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new RatingWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(Entity entityObj, dc.f_2 continuation) {
        RatingRoomEntity entity = (RatingRoomEntity) entityObj;
        return BindingAdapters.execute(
                this.database,
                new RatingWriteTask(this, entity, 1),
                continuation
        );
    }
}
