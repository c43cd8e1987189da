package app.database;

import androidx.room.g_2;
import app.room.entity.SerialRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import k3.j_2;

/**
 * Builds the delete or update SQL for the serial table. The mode is fixed per instance, so the
 * query and the bindings agree.
 */
public final class SerialDeleteUpdateAdapter extends g_2 {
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
                // There are four placeholders: id, slug, title, then the WHERE id.
                return "UPDATE OR ABORT `serial` SET `id` = ?,`slug` = ?,`title` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(j_2 statement, Object entityObj) {
        SerialRoomEntity entity = (SerialRoomEntity) entityObj;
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

    public final void bindEntity(j_2 statement, SerialRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // serialId may be null, so the delete binds it through the same null check the
                // update uses.
                if (entity.serialId == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, entity.serialId);
                }
                break;
            default:
                if (entity.serialId == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, entity.serialId);
                }
                if (entity.slug == null) {
                    statement.b0(2);
                } else {
                    statement.q(2, entity.slug);
                }
                if (entity.title == null) {
                    statement.b0(3);
                } else {
                    statement.q(3, entity.title);
                }
                // The WHERE id repeats index 1, so an update never moves a row to a new id.
                if (entity.serialId == null) {
                    statement.b0(4);
                } else {
                    statement.q(4, entity.serialId);
                }
                break;
        }
    }
}
