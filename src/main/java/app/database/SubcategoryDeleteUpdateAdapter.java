package app.database;

import androidx.room.g_2;
import app.room.entity.SubcategoryRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import k3.j_2;

/**
 * Builds the delete or update SQL for the subcategory table. The id is bound without a null check,
 * so every entity must carry one.
 */
public final class SubcategoryDeleteUpdateAdapter extends g_2 {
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
                // There are four placeholders: id, slug, name, then the WHERE id at index 4.
                return "UPDATE OR ABORT `subcategory` SET `id` = ?,`slug` = ?,`name` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(j_2 statement, Object entityObj) {
        SubcategoryRoomEntity entity = (SubcategoryRoomEntity) entityObj;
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

    public final void bindEntity(j_2 statement, SubcategoryRoomEntity entity) {
        switch (this.mode) {
            case 0:
                statement.J(1, entity.subcategoryId);
                break;
            default:
                statement.J(1, entity.subcategoryId);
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
                // Index 4 repeats the id from index 1, so an update keeps the row's id unchanged.
                statement.J(4, entity.subcategoryId);
                break;
        }
    }
}
