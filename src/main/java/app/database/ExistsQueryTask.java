package app.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

/**
 * Runs a SELECT EXISTS(...) query and returns its first column as a Boolean, for the DAOs whose
 * only read is such a check. The cursor is closed and the query released on every path, so an
 * instance answers once.
 */
public final class ExistsQueryTask implements Callable<Boolean> {
    public final RoomDatabase database;
    public final RoomSQLiteQuery query;

    public ExistsQueryTask(final RoomDatabase database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Boolean call() {
        final Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Any non-zero value reads as true; no row reads as false.
            return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
