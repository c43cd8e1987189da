/*
 * Runs one read query for ChapterDaoImpl and shapes the cursor by kind. Kind 0 turns each row into
 * a ChapterRoomEntity list. Kind 1 builds a map from id to license_url. Any other kind reads the
 * first column of the first row as a Boolean. Every branch closes the cursor and releases the
 * pooled RoomSQLiteQuery in finally, so the query belongs to the task and is released after one
 * call.
 */
package app.database;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.room.entity.ChapterRoomEntity;
import androidx.room.util.CursorUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

public final class WorkSpecQueryAllTask implements Callable {
    // 0: list of rows, 1: map of id to license url, otherwise: boolean result
    public final int kind;
    public final ChapterDaoImpl dao;
    public final RoomSQLiteQuery query;

    public WorkSpecQueryAllTask(ChapterDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        ChapterDaoImpl dao = this.dao;
        switch (kind) {
            case 0: {
                // Passing false means the cursor is read directly rather than copied into memory
                // first.
                Cursor cursor = DBUtil.query(dao.database, query, false);
                try {
                    // Each column position is looked up once by name. A missing column throws
                    // before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int contentItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_item_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int licenseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_url");
                    int licenseExpirationTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_expiration_timestamp");
                    // The list is sized to the row count, so it does not grow during the loop.
                    ArrayList list = new ArrayList<Object>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        // Nullable text columns are checked with isNull so SQL NULL becomes Java
                        // null. id, position and duration are read with getInt.
                        String contentItemId = cursor.isNull(contentItemIdIndex) ? null : cursor.getString(contentItemIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        int position = cursor.getInt(positionIndex);
                        int duration = cursor.getInt(durationIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String licenseUrl = cursor.isNull(licenseUrlIndex) ? null : cursor.getString(licenseUrlIndex);
                        // The expiration timestamp stays null rather than 0 when the column is
                        // NULL.
                        Long licenseExpirationTimestamp = cursor.isNull(licenseExpirationTimestampIndex) ? null : Long.valueOf(cursor.getLong(licenseExpirationTimestampIndex));
                        list.add(new ChapterRoomEntity(id, contentItemId, title, position, duration, url, licenseUrl, licenseExpirationTimestamp));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query(dao.database, query, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int licenseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_url");
                    // LinkedHashMap keeps the ids in cursor order.
                    LinkedHashMap map = new LinkedHashMap();
                    while (cursor.moveToNext()) {
                        Integer id = cursor.getInt(columnIndexOrThrow);
                        // A NULL license_url always stores null for the id, replacing any url an
                        // earlier row with the same id put there.
                        if (cursor.isNull(licenseUrlIndex)) {
                            map.put(id, null);
                            continue;
                        }
                        // This is reached only for a non-NULL license_url, so the string itself is
                        // read.
                        String licenseUrl = cursor.isNull(licenseUrlIndex) ? null : cursor.getString(licenseUrlIndex);
                        // A non-NULL url is stored only for an id not yet in the map, so the first
                        // one wins. For example, rows (4, "a") then (4, "b") give {4="a"}, while
                        // (4, "a") then (4, NULL) give {4=null}.
                        if (!map.containsKey(id)) {
                            map.put(id, licenseUrl);
                        }
                    }
                    return map;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(dao.database, query, false);
                try {
                    // No row gives false. Otherwise any nonzero first column is true, so EXISTS
                    // returning 1 gives true.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
