/*
 * Gives Room the delete or update SQL for the `subcategory` table and binds an entity into it,
 * keyed by a numeric `id`. The mode, fixed at construction, picks both the statement in
 * createQuery and the matching branch of bindEntity. The DELETE has one placeholder, and the
 * UPDATE has four, the last repeating the id as the WHERE key.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.SubcategoryRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SubcategoryDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;

    public SubcategoryDeleteUpdateAdapter(OfflineMetadataDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `subcategory` WHERE `id` = ?";
            default:
                // OR ABORT stops and undoes just this statement on a constraint failure, raising
                // an error.
                return "UPDATE OR ABORT `subcategory` SET `id` = ?,`slug` = ?,`name` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityObj) {
        SubcategoryRoomEntity entity = (SubcategoryRoomEntity) entityObj;
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, SubcategoryRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // id is bound with bindLong and no null check, so the delete always targets a
                // numeric key.
                statement.bindLong(1, entity.id);
                break;
            default:
                statement.bindLong(1, entity.id);
                // slug and name bind NULL when missing, which lets an update clear them.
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
                // Placeholder 4 is the WHERE key, bound to the same id as placeholder 1, so the
                // key itself is never changed.
                statement.bindLong(4, entity.id);
                break;
        }
    }
}
