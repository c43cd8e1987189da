/*
 * Provides the delete and update statements that Room executes for the `serial` table and binds an
 * entity's fields into them, matching rows on a text `id`. The mode given to the constructor
 * decides both which statement createQuery returns and which branch of bindEntity runs, so they
 * line up: one placeholder for DELETE, four for UPDATE. Room's handle calls bind once per entity
 * on the compiled statement.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.SerialRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SerialDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;

    public SerialDeleteUpdateAdapter(OfflineMetadataDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `serial` WHERE `id` = ?";
            default:
                // The fourth placeholder is the WHERE key and gets the same id as the first, so
                // the id column is rewritten with its current value. OR ABORT makes a constraint
                // failure undo this statement and raise an error.
                return "UPDATE OR ABORT `serial` SET `id` = ?,`slug` = ?,`title` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityObj) {
        SerialRoomEntity entity = (SerialRoomEntity) entityObj;
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, SerialRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // id may be null, so the delete binds it through the same null check the
                // update uses.
                if (entity.id == null) {
                    // Binding NULL produces WHERE `id` = NULL, which matches no rows, so a serial
                    // without an id is left untouched.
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
                // slug and title bind NULL when absent, so an update can clear them.
                if (entity.slug == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.slug);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                if (entity.id == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.id);
                }
                break;
        }
    }
}
