/*
 * Supplies Room's EntityDeletionOrUpdateAdapter with the SQL and bindings to delete or update one
 * book_store row by id. Room calls createQuery to build the statement and bind for each entity.
 * The kind fixed at construction picks both, so the placeholder layout always matches the SQL: one
 * placeholder for delete, four for update.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import app.room.entity.BookStoreRoomEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookStoreUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: delete, otherwise: update
    public final int kind;

    public BookStoreUpdateAdapter(OfflineMetadataDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * For delete only the key goes to placeholder 1. For update, 1 to 3 take id, slug and name,
     * and 4 takes id again for the WHERE clause, so the key is rewritten with its own value. Null
     * strings bind as SQL NULL.
     */
    public final void bindEntity(SupportSQLiteStatement statement, BookStoreRoomEntity entity) {
        switch (kind) {
            case 0: {
                statement.bindLong(1, entity.id);
                break;
            }
            default: {
                statement.bindLong(1, entity.id);
                String slug = entity.slug;
                if (slug == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, slug);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                statement.bindLong(4, entity.id);
                break;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Both branches make the same call, because bindEntity does the kind check itself.
        switch (kind) {
            case 0: {
                bindEntity(statement, (BookStoreRoomEntity) entity);
                break;
            }
            default: {
                bindEntity(statement, (BookStoreRoomEntity) entity);
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `book_store` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint violation stops this statement, undoes its changes
                // and throws to the caller, whose transaction then rolls back.
                return "UPDATE OR ABORT `book_store` SET `id` = ?,`slug` = ?,`name` = ? WHERE `id` = ?";
        }
    }
}
