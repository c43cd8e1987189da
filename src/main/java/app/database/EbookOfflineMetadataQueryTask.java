package app.database;

import android.database.Cursor;
import app.cursor.CursorUtils;
import app.dispatch.QueryUtils;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import java.util.concurrent.Callable;

// kinds 0 and 1 check whether a row exists, any other kind loads the row
public final class EbookOfflineMetadataQueryTask implements Callable {
    public final int kind;
    public final EbookOfflineMetadataDao dao;
    public final androidx.room.G_2 query;
    public EbookOfflineMetadataQueryTask(EbookOfflineMetadataDao ebookOfflineMetadataDao, androidx.room.G_2 query, int kind) {
        this.kind = kind;
        this.dao = ebookOfflineMetadataDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Kinds 0 and 1 run the same existence check and return a Boolean; other kinds return an
        // entity or null.
        switch (this.kind) {
            case 0: {
                return this.checkExists();
            }
            case 1: {
                return this.checkExists();
            }
        }
        androidx.room.A_2 database = this.dao.database;
        androidx.room.G_2 query = this.query;
        Cursor cursor = QueryUtils.query(database, query, false);
        Object result;
        try {
            // Columns are found by name, so the SELECT's column order does not matter, but a
            // missing column throws.
            int contentItemIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "content_item_id");
            int licenseIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "license_id");
            int resourceFileNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "resource_file_name");
            int expirationIndex = CursorUtils.getColumnIndexOrThrow(cursor, "license_expiration_timestamp");
            result = null;
            // Only the first row is read; with no row the result stays null.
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
            // Runs even when reading throws, so the cursor is always closed.
            cursor.close();
            query.e();
        }
        return result;
    }

    public final Boolean checkExists() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = QueryUtils.query(this.dao.database, this.query, false);
                try {
                    // Reads column 0 as the EXISTS result: nonzero means a row matches, and an
                    // empty cursor gives false.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                }
                finally {
                    cursor.close();
                    this.query.e();
                }
            }
        }
        Cursor cursor = QueryUtils.query(this.dao.database, this.query, false);
        try {
            return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
        }
        finally {
            cursor.close();
            this.query.e();
        }
    }
}
