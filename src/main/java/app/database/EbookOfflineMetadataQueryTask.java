/*
 * Runs one prepared Room query against the DAO's database when called. Depending on kind, it
 * either turns the first column of the first row into a Boolean or maps the first row to an
 * EbookOfflineMetadataRoomEntity. Every path closes the cursor and releases the query in a finally
 * block, so the task takes ownership of the query, and the query must not be used again after call
 * returns.
 */
package app.database;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import java.util.concurrent.Callable;

// kinds 0 and 1 check whether a row exists, any other kind loads the row
public final class EbookOfflineMetadataQueryTask implements Callable {
    /**
     * Values 0 and 1 both run checkExists; any other value loads a row.
     */
    public final int kind;
    public final EbookOfflineMetadataDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;
    public EbookOfflineMetadataQueryTask(EbookOfflineMetadataDaoImpl ebookOfflineMetadataDao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = ebookOfflineMetadataDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                return this.checkExists();
            }
            case 1: {
                return this.checkExists();
            }
        }
        androidx.room.RoomDatabase database = this.dao.database;
        androidx.room.RoomSQLiteQuery query = this.query;
        // Once this cursor is open, the finally block closes it and releases the query, even if a
        // column lookup below throws.
        Cursor cursor = DBUtil.query(database, query, false);
        Object result;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from
            // the result, so the query must select all four columns by these names.
            int contentItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_item_id");
            int licenseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
            int resourceFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resource_file_name");
            int expirationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_expiration_timestamp");
            result = null;
            // Only the first row is read. An empty result returns null, and any further rows are
            // ignored.
            if (cursor.moveToFirst()) {
                String contentItemId = cursor.isNull(contentItemIdIndex) ? null : cursor.getString(contentItemIdIndex);
                String licenseId = cursor.isNull(licenseIdIndex) ? null : cursor.getString(licenseIdIndex);
                String resourceFileName = cursor.isNull(resourceFileNameIndex) ? null : cursor.getString(resourceFileNameIndex);
                long licenseExpirationTimestamp = cursor.getLong(expirationIndex);
                // The constructor takes the timestamp first, ahead of the three strings.
                result = new EbookOfflineMetadataRoomEntity(licenseExpirationTimestamp, contentItemId, licenseId, resourceFileName);
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Both branches behave the same. The first column of the first row is read as an int, and any
     * non-zero value gives true: a value of 3 yields true, 0 yields false, and no row at all
     * yields false.
     */
    public final Boolean checkExists() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                }
                finally {
                    cursor.close();
                    this.query.release();
                }
            }
        }
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
        }
        finally {
            cursor.close();
            this.query.release();
        }
    }
}
