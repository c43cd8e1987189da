/*
 * Supplies Room with the delete and update statements for the `visit` table and binds a visit
 * entity into them, keyed by a text `id`. The mode, chosen at construction, fixes both the
 * statement from createQuery and the branch taken in bindEntity. The DELETE takes one parameter
 * and the UPDATE takes eight, ending with the id again as the WHERE key. Room's handle runs bind
 * for each entity on a statement compiled from createQuery.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.VisitRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VisitDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;

    public VisitDeleteUpdateAdapter(OfflineMetadataDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `visit` WHERE `id` = ?";
            default:
                // OR ABORT undoes only this statement on a constraint failure and raises an error;
                // SET and WHERE both receive entity.id, so the key stays the same.
                return "UPDATE OR ABORT `visit` SET `id` = ?,`started_at` = ?,`remained_at` = ?,`resource_id` = ?,`chapter_id` = ?,`locator_json` = ?,`welrezo_id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityObj) {
        VisitRoomEntity entity = (VisitRoomEntity) entityObj;
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, VisitRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // A null id binds NULL, and `id` = NULL matches no rows, so nothing is deleted.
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
                // startedAt and remainedAt are bound as longs with no null branch, unlike the
                // optional columns that follow.
                statement.bindLong(2, entity.startedAt);
                statement.bindLong(3, entity.remainedAt);
                if (entity.resourceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.resourceId);
                }
                // chapterId is numeric but nullable, so it is checked before bindLong.
                if (entity.chapterId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.chapterId);
                }
                // The remaining text columns bind NULL when absent, so an update can clear them.
                if (entity.locatorJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.locatorJson);
                }
                if (entity.welrezoId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.welrezoId);
                }
                // Placeholder 8 is the WHERE key; a null id here matches no row, so the update
                // changes nothing.
                if (entity.id == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.id);
                }
                break;
        }
    }
}
