/*
 * Gives the offline metadata database its subcategory writes and an existence check, each a
 * suspending call through CoroutinesRoom. Insert and update share one task class, told apart by
 * its last argument (0 or 1), and run inside a transaction. The check fills a one-parameter EXISTS
 * query and runs outside a transaction. Each task receives this DAO, whose public fields hold the
 * database and adapters.
 */
package app.database;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import app.room.dao.SubcategoryDao;
import app.room.entity.SubcategoryRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

/**
 * DAO for subcategories. Each write is wrapped in a SubcategoryWriteTask and handed to
 * CoroutinesRoom.execute with the caller's continuation.
 */
public final class SubcategoryDaoImpl implements SubcategoryDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final SubcategoryDeleteUpdateAdapter deleteUpdateAdapter;

    public SubcategoryDaoImpl(OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 17);
        // the delete adapter is built but not kept
        new SubcategoryDeleteUpdateAdapter(database, 0);
        this.deleteUpdateAdapter = new SubcategoryDeleteUpdateAdapter(database, 1);
    }

    @Override
    public Object insert(RoomEntity entityObj, Continuation continuation) {
        // The cast throws ClassCastException for any other RoomEntity subtype, since the interface
        // accepts the general type.
        SubcategoryRoomEntity entity = (SubcategoryRoomEntity) entityObj;
        // Returns Object because this is a suspend function seen from Java: either the task's
        // result or the suspension marker while the transaction runs.
        return CoroutinesRoom.execute(
                this.database,
                true,
                new SubcategoryWriteTask(this, entity, 0),
                continuation
        );
    }

    @Override
    public Object update(RoomEntity entityObj, Continuation continuation) {
        SubcategoryRoomEntity entity = (SubcategoryRoomEntity) entityObj;
        return CoroutinesRoom.execute(
                this.database,
                true,
                new SubcategoryWriteTask(this, entity, 1),
                continuation
        );
    }

    public final Object existsSubcategory(final int id, final Continuation continuation) {
        // EXISTS yields 0 or 1, read as a Boolean by ExistsQueryTask.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM subcategory WHERE id = ?)", 1);
        // Bindings are 1-based, so index 1 is the single placeholder; the int id is widened to
        // long.
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
