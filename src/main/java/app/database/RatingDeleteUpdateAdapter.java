/*
 * Supplies the SQL and parameter binding that Room uses to delete or update a row of `rating`,
 * keyed by a numeric `id`. The mode, fixed at construction, selects both the statement and how
 * many placeholders bindEntity fills: one for the DELETE and seven for the UPDATE. The DAO
 * reference is kept so that the `status` enum can be turned into text through
 * RatingDaoImpl.statusToString.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.room.entity.RatingRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RatingDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int mode;
    public final RatingDaoImpl dao;

    public RatingDeleteUpdateAdapter(RatingDaoImpl dao, OfflineMetadataDatabase database, int mode) {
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
                // The id appears in both SET and WHERE, and both receive entity.id, so an update
                // never moves a row to a new key. OR ABORT undoes this statement on a constraint
                // failure and raises an error.
                return "UPDATE OR ABORT `rating` SET `id` = ?,`score` = ?,`comment` = ?,`name` = ?,`created_at` = ?,`status` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entityObj) {
        RatingRoomEntity entity = (RatingRoomEntity) entityObj;
        switch (this.mode) {
            case 0:
                bindEntity(statement, entity);
                break;
            default:
                bindEntity(statement, entity);
                break;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, RatingRoomEntity entity) {
        switch (this.mode) {
            case 0:
                // id is bound without a null check, so every rating needs an id.
                statement.bindLong(1, entity.id);
                break;
            default:
                statement.bindLong(1, entity.id);
                // Nullable columns bind SQL NULL when the field is null, so an update can clear
                // them.
                if (entity.score == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.score);
                }
                if (entity.comment == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.comment);
                }
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                if (entity.createdAt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.createdAt);
                }
                // The null check comes first, so statusToString only sees a non-null value here; a
                // status it doesn't list throws mid-bind, and the exception propagates out of
                // handle.
                if (entity.status == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, RatingDaoImpl.statusToString(this.dao, entity.status));
                }
                // Placeholder 7 is the WHERE key, the same id bound at placeholder 1.
                statement.bindLong(7, entity.id);
                break;
        }
    }
}
