package app.database;

import androidx.room.g_2;
import app.room.entity.RatingRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import k3.j_2;

/**
 * Builds the delete or update SQL for the rating table. It holds the dao only to turn a status
 * into its stored text.
 */
public final class RatingDeleteUpdateAdapter extends g_2 {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;
    public final RatingDao dao;

    public RatingDeleteUpdateAdapter(RatingDao dao, OfflineMetadataDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `rating` WHERE `id` = ?";
            default:
                // There are seven placeholders: the six SET columns, then the WHERE id. They are
                // bound in that order below.
                return "UPDATE OR ABORT `rating` SET `id` = ?,`score` = ?,`comment` = ?,`name` = ?,`created_at` = ?,`status` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(j_2 statement, Object entityObj) {
        RatingRoomEntity entity = (RatingRoomEntity) entityObj;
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

    public final void bindEntity(j_2 statement, RatingRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // ratingId is bound without a null check, so every rating needs an id.
                statement.J(1, entity.ratingId);
                break;
            default:
                statement.J(1, entity.ratingId);
                if (entity.score == null) {
                    statement.b0(2);
                } else {
                    statement.Z(entity.score, 2);
                }
                if (entity.comment == null) {
                    statement.b0(3);
                } else {
                    statement.q(3, entity.comment);
                }
                if (entity.name == null) {
                    statement.b0(4);
                } else {
                    statement.q(4, entity.name);
                }
                if (entity.createdAt == null) {
                    statement.b0(5);
                } else {
                    statement.q(5, entity.createdAt);
                }
                if (entity.status == null) {
                    statement.b0(6);
                } else {
                    // The status is stored as text. A constant with no case in statusToString
                    // throws here, and the update fails.
                    statement.q(6, RatingDao.statusToString(this.dao, entity.status));
                }
                // Repeats index 1, so the row is matched by id and its id is left unchanged.
                statement.J(7, entity.ratingId);
                break;
        }
    }
}
