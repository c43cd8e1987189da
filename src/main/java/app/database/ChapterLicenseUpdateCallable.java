/*
 * Writes a new license url into one chapter row inside a transaction, reusing the DAO's shared
 * url-update statement, and yields Unit for the waiting coroutine. ChapterDaoImpl builds one per
 * call and hands it to CoroutinesRoom.execute.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChapterLicenseUpdateCallable implements Callable {
    public final ChapterDaoImpl dao;
    public final String licenseUrl;
    public final int chapterId;

    public ChapterLicenseUpdateCallable(final ChapterDaoImpl dao, final String licenseUrl, final int chapterId) {
        this.dao = dao;
        this.licenseUrl = licenseUrl;
        this.chapterId = chapterId;
    }

    @Override
    public final Object call() {
        final ChapterDaoImpl dao = this.dao;
        final SharedSQLiteStatement licenseUrlStatement = dao.licenseUrlStatement;
        // Index 1 is the SET value and index 2 the WHERE id, matching the statement's query text.
        // A null url clears the column.
        final SupportSQLiteStatement sqlStatement = licenseUrlStatement.acquire();
        if (licenseUrl == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, licenseUrl);
        }

        sqlStatement.bindLong(2, chapterId);

        final RoomDatabase database = dao.database;
        // If the update throws, the transaction ends unmarked and rolls back, and the finally
        // still releases the statement for reuse.
        database.beginTransaction();

        try {
            sqlStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            licenseUrlStatement.release(sqlStatement);
        }

        return Unit.INSTANCE;
    }
}
