/*
 * Supplies Room's EntityDeletionOrUpdateAdapter with SQL and bindings for one category row keyed
 * by id. Kind 0 deletes by id, and any other kind updates slug, name and page. Room compiles
 * createQuery's SQL and calls bind per entity. Both methods switch on the same kind, so delete
 * binds one placeholder and update binds five.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import app.room.entity.CategoryRoomEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: delete, otherwise: update
    public final int kind;

    public CategoryUpdateAdapter(OfflineMetadataDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * The update layout is id, slug, name and page at placeholders 1 to 4, then id again at 5 for
     * WHERE. For example, id 3 binds 3 at both 1 and 5, so the key stays the same. Null strings
     * bind as SQL NULL.
     */
    public final void bindEntity(SupportSQLiteStatement statement, CategoryRoomEntity entity) {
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
                String page = entity.page;
                if (page == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, page);
                }
                statement.bindLong(5, entity.id);
                break;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The two branches are the same, because the kind decides the layout inside bindEntity.
        switch (kind) {
            case 0: {
                bindEntity(statement, (CategoryRoomEntity) entity);
                break;
            }
            default: {
                bindEntity(statement, (CategoryRoomEntity) entity);
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `category` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint failure undoes this statement and throws, so the
                // caller's transaction is not marked successful.
                return "UPDATE OR ABORT `category` SET `id` = ?,`slug` = ?,`name` = ?,`page` = ? WHERE `id` = ?";
        }
    }
}
