/*
 * Runs one of two operations for WorkSpecDaoImpl, chosen by kind. Kind 0 binds a String argument
 * into the DAO's shared setStateStatement, executes it in a transaction and returns Unit. Any
 * other kind casts the argument to RoomSQLiteQuery, runs it, and returns whether the first column
 * of the first row is nonzero. The argument's type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkSpecQueryTask implements Callable {
    // 0: run the shared statement with a string id, otherwise: run a boolean query
    public final int kind;
    public final WorkSpecDaoImpl dao;
    /**
     * This is a String id for kind 0 and a RoomSQLiteQuery for every other kind.
     */
    public final Object argument;

    public WorkSpecQueryTask(WorkSpecDaoImpl dao, Object argument, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        // This is used only as the true outcome of the boolean query.
        boolean trueValue = true;
        Object argument = this.argument;
        WorkSpecDaoImpl dao = this.dao;
        switch (kind) {
            case 0: {
                SharedSQLiteStatement setStateStatement = dao.setStateStatement;
                // The statement is acquired from the shared pool and released in finally after the
                // transaction ends, even if execution throws.
                SupportSQLiteStatement statement = setStateStatement.acquire();
                String id = (String) argument;
                // A null id binds SQL NULL rather than failing.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // The rows-affected count is discarded.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    setStateStatement.release(statement);
                }
            }
            default: {
                RoomDatabase database2 = dao.database;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                // The cursor is read without a transaction, which matches the false flag
                // existsVisit passes.
                Cursor cursor = DBUtil.query(database2, query, false);
                try {
                    // An empty result gives false, a first-column value of 0 gives false, and any
                    // other value gives true.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) == 0 ? false : trueValue) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    // The pooled query is returned here, so after this call it must not be run
                    // again through this task.
                    query.release();
                }
            }
        }
    }
}
