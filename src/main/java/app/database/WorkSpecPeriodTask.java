/*
 * Runs ChapterDaoImpl's expirationStatement once, with id at placeholder 1 and periodCount at
 * placeholder 2. It executes inside a transaction on the DAO's database and returns Unit.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkSpecPeriodTask implements Callable {
    public final ChapterDaoImpl dao;
    public final long id;
    public final int periodCount;

    public WorkSpecPeriodTask(ChapterDaoImpl dao, long id, int periodCount) {
        this.dao = dao;
        this.id = id;
        this.periodCount = periodCount;
    }

    @Override
    public final Object call() {
        ChapterDaoImpl dao = this.dao;
        SharedSQLiteStatement expirationStatement = dao.expirationStatement;
        // The statement is taken from the shared pool here and handed back in finally after the
        // transaction ends, even when the update throws.
        SupportSQLiteStatement statement = expirationStatement.acquire();
        statement.bindLong(1, this.id);
        // periodCount is widened to long. Both values are bound before the transaction begins.
        statement.bindLong(2, (long) periodCount);
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // The affected-row count is discarded, so a call that matches no row still returns
            // Unit.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            expirationStatement.release(statement);
        }
    }
}
