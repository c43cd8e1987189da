/*
 * Reads and writes rows of the chapter table for Kotlin suspend callers, and each public method
 * returns whatever CoroutinesRoom.execute returns for its continuation. The constructor builds the
 * insert adapter, update adapter and two single-column update statements once and keeps them in
 * fields, so every write reuses them. Writes pass true as the transaction flag, and their
 * Callables also open their own transaction. Reads pass false with a fresh CancellationSignal, so
 * cancelling the coroutine can stop the query. The task objects, chosen by the kind number passed
 * to them, shape what a read returns.
 */
package app.database;

import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.room.dao.ChapterDao;

import app.room.entity.ChapterRoomEntity;
import app.room.RoomEntity;
import androidx.room.CoroutinesRoom;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.concurrent.Callable;

/**
 * Chapter DAO. Insert and update are each wrapped in a ChapterWriteCallable and passed to
 * CoroutinesRoom.execute along with the continuation.
 */
public final class ChapterDaoImpl implements ChapterDao {
    /**
     * The callables read this field through their dao reference to open and end the transaction
     * around their statements.
     */
    public final RoomDatabase database;
    /**
     * ChapterWriteCallable inserts through this field, so it is assigned in the constructor before
     * any write can run.
     */
    public final EntityInsertAdapter insertAdapter;
    public final ChapterDeleteOrUpdateAdapter updateAdapter;
    /**
     * licenseUrlStatement is built with variant 0 and backs updateLicenseUrl, and
     * expirationStatement is built with variant 1; swapping the constructor arguments would write
     * each value into the other column.
     */
    public final ChapterUpdateStatement licenseUrlStatement, expirationStatement;

    public ChapterDaoImpl(final OfflineMetadataDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 10);
        // the delete adapter is created but never kept
        new ChapterDeleteOrUpdateAdapter(database, 0);
        // Variant 1 is the full-row update, and ChapterWriteCallable's update path calls handle on
        // this field.
        updateAdapter = new ChapterDeleteOrUpdateAdapter(database, 1);
        licenseUrlStatement = new ChapterUpdateStatement(database, 0);
        expirationStatement = new ChapterUpdateStatement(database, 1);
    }

    private Object insertChapterSuspend(final ChapterRoomEntity entity, final Continuation continuation) {
        // Variant 0 makes ChapterWriteCallable insert the entity and complete with the new row id.
        return CoroutinesRoom.execute(database, true, new ChapterWriteCallable(this, entity, 0), continuation);
    }

    @Override
    public final Object insert(final RoomEntity entity, final Continuation continuation) {
        // A RoomEntity that is not a ChapterRoomEntity throws ClassCastException here, before
        // anything is scheduled on the database.
        return insertChapterSuspend((ChapterRoomEntity) entity, continuation);
    }

    private Object updateChapterSuspend(final ChapterRoomEntity entity, final Continuation continuation) {
        // Variant 1 runs the full-row update keyed by the entity's id and completes with Unit.
        return CoroutinesRoom.execute(database, true, new ChapterWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object update(final RoomEntity entity, final Continuation continuation) {
        return updateChapterSuspend((ChapterRoomEntity) entity, continuation);
    }

    public final Object getChapters(final String contentItemId, final Continuation continuation) {
        // There is one placeholder. A null id binds NULL, and because content_item_id = NULL is
        // never true in SQL, that query returns no rows.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chapter WHERE content_item_id = ?", 1);
        if (contentItemId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentItemId);
        }
        // Kind 0 maps every row to a ChapterRoomEntity.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new WorkSpecQueryAllTask(this, query, 0), continuation);
    }

    public final Object getChapterLicenseUrls(final String[] contentItemIds, final Continuation continuation) {
        // The query gets one placeholder per id, so three ids give IN (?,?,?) and acquire reserves
        // three arguments. contentItemIds must not be null, because its length is read first.
        final StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT id, license_url FROM chapter WHERE content_item_id IN (");
        StringUtil.appendPlaceholders(sql, contentItemIds.length);
        sql.append(")");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), contentItemIds.length);
        // SQLite argument indexes start at 1, so array element i binds at i + 1. A null element
        // binds NULL and matches no row.
        int argIndex = 1;
        for (final String contentItemId : contentItemIds) {
            if (contentItemId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, contentItemId);
            }
            argIndex++;
        }
        // Kind 1 maps the rows to license url by chapter id.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new WorkSpecQueryAllTask(this, query, 1), continuation);
    }

    @Override
    public final Object updateLicenseUrl(final String licenseUrl, final int chapterId, final Continuation continuation) {
        // The callable binds the url and the chapter id into the shared statement and runs it in
        // its own transaction.
        return CoroutinesRoom.execute(database, true, new ChapterLicenseUpdateCallable(this, licenseUrl, chapterId), continuation);
    }

    /** As ChapterLicenseUpdateCallable does for the license url; a null timestamp is stored as NULL. */
    @Override
    public final Object updateLicenseExpirationTimestamp(final Long timestamp, final int chapterId, final Continuation continuation) {
        final Callable<Unit> update = () -> {
            // The shared prepared statement is handed back with release in the finally, so the
            // next call can reuse it even when the update throws.
            final SupportSQLiteStatement sqlStatement = expirationStatement.acquire();
            if (timestamp == null) {
                sqlStatement.bindNull(1);
            } else {
                sqlStatement.bindLong(1, timestamp);
            }
            sqlStatement.bindLong(2, chapterId);
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back. An id with no matching row changes nothing and
            // is not an error.
            database.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                expirationStatement.release(sqlStatement);
            }
            return Unit.INSTANCE;
        };
        return CoroutinesRoom.execute(database, true, update, continuation);
    }

    @Override
    public final Object hasExpiredChapterLicenses(final long timestamp, final Continuation continuation) {
        // EXISTS yields 1 if any chapter expires at or before the given time. Rows whose
        // expiration is NULL never satisfy the <= comparison, so they never count as expired.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM chapter WHERE license_expiration_timestamp <= ?)", 1);
        query.bindLong(1, timestamp);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ExistsQueryTask(this.database, query), continuation);
    }
}
