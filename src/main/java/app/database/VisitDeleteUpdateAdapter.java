package app.database;

import androidx.room.g_2;
import app.room.entity.VisitRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import k3.j_2;

/**
 * Builds the delete or update SQL for the visit table. The mode is fixed at construction and picks
 * both the SQL and the matching bindings.
 */
public final class VisitDeleteUpdateAdapter extends g_2 {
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
                // There are eight placeholders: the seven SET columns in this order, then the
                // WHERE id at index 8. Adding a column means shifting every index after it.
                return "UPDATE OR ABORT `visit` SET `id` = ?,`started_at` = ?,`remained_at` = ?,`resource_id` = ?,`chapter_id` = ?,`locator_json` = ?,`welrezo_id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(j_2 statement, Object entityObj) {
        VisitRoomEntity entity = (VisitRoomEntity) entityObj;
        // Both branches are the same; bindEntity does the split by mode.
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(j_2 statement, VisitRoomEntity entity) {
        switch (this.mode) {
            case 0:
                if (entity.visitId == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, entity.visitId);
                }
                break;
            default:
                if (entity.visitId == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, entity.visitId);
                }
                // startedAt and remainedAt are bound with no null check, so they must always hold
                // a value. The columns after them may be null.
                statement.J(2, entity.startedAt);
                statement.J(3, entity.remainedAt);
                if (entity.resourceId == null) {
                    statement.b0(4);
                } else {
                    statement.q(4, entity.resourceId);
                }
                if (entity.chapterId == null) {
                    statement.b0(5);
                } else {
                    // When present, chapterId is bound the same way as the two timestamps, not
                    // like the text columns.
                    statement.J(5, entity.chapterId);
                }
                if (entity.locatorJson == null) {
                    statement.b0(6);
                } else {
                    statement.q(6, entity.locatorJson);
                }
                if (entity.welrezoId == null) {
                    statement.b0(7);
                } else {
                    statement.q(7, entity.welrezoId);
                }
                // Index 8 is the WHERE id and repeats index 1, so an update never changes a
                // visit's id.
                if (entity.visitId == null) {
                    statement.b0(8);
                } else {
                    statement.q(8, entity.visitId);
                }
                break;
        }
    }
}
