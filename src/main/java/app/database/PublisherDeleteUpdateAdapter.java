/*
 * Builds and binds the SQL that Room runs to delete or update a row of the `publisher` table,
 * keyed by its text `id`. The mode chosen at construction fixes both the statement that
 * createQuery returns and the parameters that bindEntity fills, so the two stay matched. Mode 0
 * pairs the one-placeholder DELETE with a single bind, and any other mode pairs the
 * five-placeholder UPDATE with five binds. Room's handle calls bind for each entity on a statement
 * compiled from createQuery.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.PublisherRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PublisherDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;

    public PublisherDeleteUpdateAdapter(OfflineMetadataDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `publisher` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint failure stop this statement and undo its changes,
                // raising an error to the caller.
                return "UPDATE OR ABORT `publisher` SET `id` = ?,`slug` = ?,`name` = ?,`sale_threshold` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityObj) {
        PublisherRoomEntity entity = (PublisherRoomEntity) entityObj;
        // Both branches delegate to bindEntity, which switches on mode again to choose the
        // parameters.
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, PublisherRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // A null id binds NULL, and `id` = NULL matches no row in SQL, so such an entity
                // deletes nothing.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                break;
            default:
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.slug == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.slug);
                }
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                // saleThreshold is bound as a double with no null branch, unlike the text columns
                // around it.
                statement.bindDouble(4, entity.saleThreshold);
                // Placeholder 5 is the WHERE key; binding the same id here and at 1 means the
                // update never changes the primary key.
                if (entity.id == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.id);
                }
                break;
        }
    }
}
