package app.database;

import androidx.room.RoomDatabase;
import app.dao.BaseDao;
import app.dispatch.InsertAdapter;
import app.room.entity.ChapterRoomEntity;
import app.room.model.BaseEntity;
import app.util.BindingAdapters;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import coroutines.context.Completion;

/**
 * Chapter DAO. Insert and update are each wrapped in a ChapterWriteCallable and passed to
 * BindingAdapters.execute along with the continuation.
 */
public final class ChapterDaoImpl implements BaseDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final ChapterDeleteOrUpdateAdapter updateAdapter;
    public final ChapterUpdateStatement licenseUrlStatement, expirationStatement;

    /**
     * Every adapter and statement is built once here against the same database and then reused for
     * all calls.
     */
    public ChapterDaoImpl(final OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(this, database, 10);
        // the delete adapter is created but never kept
        new ChapterDeleteOrUpdateAdapter(database, 0);
        updateAdapter = new ChapterDeleteOrUpdateAdapter(database, 1);
        // ChapterLicenseUpdateCallable acquires this one. Variant 1 below targets the license
        // expiration column instead.
        licenseUrlStatement = new ChapterUpdateStatement(database, 0);
        expirationStatement = new ChapterUpdateStatement(database, 1);
    }

    private Object insertChapterSuspend(final ChapterRoomEntity entity, final Completion continuation) {
        return BindingAdapters.execute(database, new ChapterWriteCallable(this, entity, 0), continuation);
    }

    @Override
    public final Object insert(final BaseEntity entity, final Completion continuation) {
        return insertChapterSuspend((ChapterRoomEntity) entity, continuation);
    }

    private Object updateChapterSuspend(final ChapterRoomEntity entity, final Completion continuation) {
        return BindingAdapters.execute(database, new ChapterWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object update(final BaseEntity entity, final Completion continuation) {
        return updateChapterSuspend((ChapterRoomEntity) entity, continuation);
    }
}
