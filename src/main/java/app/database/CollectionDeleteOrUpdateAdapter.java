/*
 * Holds both the delete and the full-row update for one collection row. createQuery and
 * bindCollection switch on the same variant, so placeholder count and bind order stay paired.
 * Room's inherited handle method prepares the query, calls bind for each entity and executes it.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.CollectionRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CollectionDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes a collection by id, any other value updates all of its columns
    public final int variant;

    public CollectionDeleteOrUpdateAdapter(
            final OfflineMetadataDatabase database,
            final int variant
    ) {
        super(database);
        this.variant = variant;
    }

    /**
     * The update binds id, slug and name for SET and then the id once more for WHERE. For id 4,
     * indexes 1 and 4 both get 4, so the key is rewritten with its own value.
     */
    public final void bindCollection(final SupportSQLiteStatement sqlStatement, final CollectionRoomEntity entity) {
        switch (variant) {
            case 0: {
                sqlStatement.bindLong(1, entity.id);
                break;
            }
            default: {
                sqlStatement.bindLong(1, entity.id);

                // A null slug or name stores NULL rather than keeping the old value, so an update
                // always overwrites both columns.
                if (entity.slug == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, entity.slug);
                }

                if (entity.name == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, entity.name);
                }

                sqlStatement.bindLong(4, entity.id);
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        return switch (variant) {
            case 0 -> "DELETE FROM `collection` WHERE `id` = ?";
            // On a constraint failure, OR ABORT undoes only this statement and throws, and the
            // caller's transaction then rolls back.
            default -> "UPDATE OR ABORT `collection` SET `id` = ?,`slug` = ?,`name` = ? WHERE `id` = ?";
        };
    }

    @Override
    public final void bind(final SupportSQLiteStatement sqlStatement, final Object object) {
        switch (variant) {
            case 0: {
                bindCollection(sqlStatement, (CollectionRoomEntity) object);
                break;
            }
            default: {
                bindCollection(sqlStatement, (CollectionRoomEntity) object);
                break;
            }
        }
    }
}
