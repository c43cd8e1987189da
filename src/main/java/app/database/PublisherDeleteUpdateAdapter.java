package app.database;

import androidx.room.g_2;
import app.room.entity.PublisherRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import k3.j_2;

/**
 * Builds the delete or update SQL for the publisher table and binds its arguments. The mode is
 * fixed when the adapter is built, so the query and the bindings always agree.
 */
public final class PublisherDeleteUpdateAdapter extends g_2 {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;

    public PublisherDeleteUpdateAdapter(OfflineMetadataDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        // The placeholder count must match what bindEntity binds in the same mode: one for delete,
        // five for update.
        switch (this.mode) {
            case 0:
                return "DELETE FROM `publisher` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint violation stops this statement and backs out its
                // changes. An id with no matching row updates nothing.
                return "UPDATE OR ABORT `publisher` SET `id` = ?,`slug` = ?,`name` = ?,`sale_threshold` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(j_2 statement, Object entityObj) {
        PublisherRoomEntity entity = (PublisherRoomEntity) entityObj;
        // Both branches are the same; the split by mode happens in bindEntity.
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(j_2 statement, PublisherRoomEntity entity) {
        switch (this.mode) {
            case 0:
                if (entity.publisherId == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, entity.publisherId);
                }
                break;
            default:
                if (entity.publisherId == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, entity.publisherId);
                }
                if (entity.slug == null) {
                    statement.b0(2);
                } else {
                    statement.q(2, entity.slug);
                }
                if (entity.name == null) {
                    statement.b0(3);
                } else {
                    statement.q(3, entity.name);
                }
                // saleThreshold is bound with no null check, unlike the text columns.
                statement.Z(entity.saleThreshold, 4);
                // Index 5 is the WHERE id and repeats index 1, so an update matches by id and
                // never changes it.
                if (entity.publisherId == null) {
                    statement.b0(5);
                } else {
                    statement.q(5, entity.publisherId);
                }
                break;
        }
    }
}
