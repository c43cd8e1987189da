/*
 * Runs a prepared Room query against the ebook license cache and maps the cursor to a result
 * chosen by queryType. Type 0 yields a list of cache entities, type 1 yields the first entity or
 * null, and every other type yields a boolean. Each path closes its cursor and releases the
 * statement in a finally block. After that release, Room may reuse the statement, so an instance
 * serves a single call.
 */
package app.license;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import ebook.cache.EbookCacheMetadataEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LicenseCacheQuery
   implements Callable {

    /**
     * Selects the result shape in call; it is fixed at construction.
     */
    public final int queryType;
    public final LicenseCacheDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public LicenseCacheQuery(LicenseCacheDaoImpl dao, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.statement = statement;
    }

    // Reads the first column of the first row as a boolean, false when there is no row.
    public final Boolean readBoolean() {
        // Both branches are identical, so any queryType produces the same boolean read.
        int switching_field = this.queryType;
        RoomSQLiteQuery queryRef = this.statement;
        LicenseCacheDaoImpl repo = this.dao;
        switch (switching_field) {
            case 2: {
                Cursor cursor = DBUtil.query(repo.database, queryRef, false);
                try {
                    // For example, a first row whose first column is 3 gives true, 0 gives false,
                    // and an empty result gives false rather than null.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    queryRef.release();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(repo.database, queryRef, false);
                try {
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    queryRef.release();
                }
            }
        }
    }

    @Override
    public final Object call() {
        int switching_field = this.queryType;
        RoomSQLiteQuery queryRef = this.statement;
        LicenseCacheDaoImpl repo = this.dao;
        switch (switching_field) {
            case 0: {
                Cursor cursor = DBUtil.query(repo.database, queryRef, false);
                try {
                    // Indices are looked up by column name, so the mapping does not depend on the
                    // SELECT column order.
                    int indexContentItemId = CursorUtil.getColumnIndex(cursor, "content_item_id");
                    int indexLicenseId = CursorUtil.getColumnIndex(cursor, "license_id");
                    int indexResourceFileName = CursorUtil.getColumnIndex(cursor, "resource_file_name");
                    int indexExpirationTimestamp = CursorUtil.getColumnIndex(cursor, "license_expiration_timestamp");
                    // Sized to the row count up front; an empty result returns an empty list,
                    // never null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String contentItemId;
                        String licenseId;
                        String resourceFileName;
                        // Text columns keep SQL NULL as Java null instead of failing on getString.
                        if (cursor.isNull(indexContentItemId)) {
                            contentItemId = null;
                        } else {
                            contentItemId = cursor.getString(indexContentItemId);
                        }
                        if (cursor.isNull(indexLicenseId)) {
                            licenseId = null;
                        } else {
                            licenseId = cursor.getString(indexLicenseId);
                        }
                        if (cursor.isNull(indexResourceFileName)) {
                            resourceFileName = null;
                        } else {
                            resourceFileName = cursor.getString(indexResourceFileName);
                        }
                        // Not null-checked: on Android's SQLite cursor a NULL integer reads as 0.
                        long expirationTimestamp = cursor.getLong(indexExpirationTimestamp);
                        // The constructor takes the timestamp first, unlike the column order
                        // above.
                        result.add(new EbookCacheMetadataEntity(expirationTimestamp, contentItemId, licenseId, resourceFileName));
                    }
                    return result;
                } finally {
                    cursor.close();
                    queryRef.release();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query(repo.database, queryRef, false);
                try {
                    int indexContentItemId = CursorUtil.getColumnIndex(cursor, "content_item_id");
                    int indexLicenseId = CursorUtil.getColumnIndex(cursor, "license_id");
                    int indexResourceFileName = CursorUtil.getColumnIndex(cursor, "resource_file_name");
                    int indexExpirationTimestamp = CursorUtil.getColumnIndex(cursor, "license_expiration_timestamp");
                    // Only the first row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String contentItemId;
                        String licenseId;
                        String resourceFileName;
                        long expirationTimestamp;
                        if (cursor.isNull(indexContentItemId)) {
                            contentItemId = null;
                        } else {
                            contentItemId = cursor.getString(indexContentItemId);
                        }
                        if (cursor.isNull(indexLicenseId)) {
                            licenseId = null;
                        } else {
                            licenseId = cursor.getString(indexLicenseId);
                        }
                        if (cursor.isNull(indexResourceFileName)) {
                            resourceFileName = null;
                        } else {
                            resourceFileName = cursor.getString(indexResourceFileName);
                        }
                        expirationTimestamp = cursor.getLong(indexExpirationTimestamp);
                        return new EbookCacheMetadataEntity(expirationTimestamp, contentItemId, licenseId, resourceFileName);
                    }
                    // An empty result gives null, unlike case 0, which gives an empty list.
                    return null;
                } finally {
                    cursor.close();
                    queryRef.release();
                }
            }
            // Cases 2 and default share one reader, which returns Boolean.FALSE for an empty
            // result.
            case 2:
                return readBoolean();
            default:
                return readBoolean();
        }
    }

}
