/*
 * Prepares and binds the SQL that Room's deletion-or-update adapter runs for one chapter row, with
 * a single class serving both the delete and the full-row update through its variant. createQuery
 * picks the SQL text and bind fills its placeholders from a ChapterRoomEntity, so the two must
 * agree on placeholder count and order. The inherited handle method prepares the query, binds each
 * entity given and executes it.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.ChapterRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChapterDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes a chapter by id, any other value updates all of its columns
    public final int variant;

    public ChapterDeleteOrUpdateAdapter(
            final OfflineMetadataDatabase database,
            final int variant
    ) {
        super(database);
        this.variant = variant;
    }

    /**
     * The delete binds only the id. The update binds the eight SET values in column order and then
     * the id again for the WHERE clause, so an entity with id 7 writes 7 back into the row it
     * selects and the key stays unchanged.
     */
    public final void bindChapter(final SupportSQLiteStatement sqlStatement, final ChapterRoomEntity entity) {
        switch (variant) {
            case 0: {
                sqlStatement.bindLong(1, entity.id);
                break;
            }
            default: {
                sqlStatement.bindLong(1, entity.id);

                // A null text field stores NULL rather than being skipped, so an update overwrites
                // that column. position and duration are always bound as longs.
                if (entity.contentItemId == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, entity.contentItemId);
                }

                if (entity.title == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, entity.title);
                }

                sqlStatement.bindLong(4, entity.position);
                sqlStatement.bindLong(5, entity.duration);

                if (entity.url == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, entity.url);
                }

                if (entity.licenseUrl == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, entity.licenseUrl);
                }

                if (entity.licenseExpirationTimestamp == null) {
                    sqlStatement.bindNull(8);
                } else {
                    // The expiration is unboxed only in this non-null branch; a null expiration
                    // clears the column.
                    sqlStatement.bindLong(8, entity.licenseExpirationTimestamp);
                }

                sqlStatement.bindLong(9, entity.id);
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        return switch (variant) {
            case 0 -> "DELETE FROM `chapter` WHERE `id` = ?";
            // On a constraint failure, OR ABORT undoes just this statement's changes and throws.
            // The caller's transaction then ends without the success mark and rolls back.
            default ->
                    "UPDATE OR ABORT `chapter` SET `id` = ?,`content_item_id` = ?,`title` = ?,`position` = ?,`duration` = ?,`url` = ?,`license_url` = ?,`license_expiration_timestamp` = ? WHERE `id` = ?";
        };
    }

    @Override
    public final void bind(final SupportSQLiteStatement sqlStatement, final Object object) {
        switch (variant) {
            case 0: {
                bindChapter(sqlStatement, (ChapterRoomEntity) object);
                break;
            }
            default: {
                bindChapter(sqlStatement, (ChapterRoomEntity) object);
                break;
            }
        }
    }
}
