/*
 * Binds ebook_offline_metadata rows to Room delete or update statements. The kind fixed at
 * construction picks both the query text and how many placeholders bindEntity fills. bind only
 * casts and delegates, so the kind check happens inside bindEntity. The bound positions must
 * follow the column order written in createQuery.
 */
package app.database;

import app.room.entity.EbookOfflineMetadataRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

// kind 0 deletes by content item id, any other kind updates the whole row
public final class EbookOfflineMetadataAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Not validated: every value other than 0 selects the update statement and its five-position
     * binding.
     */
    public final int kind;

    /**
     * Both branches perform the same cast and call. An object of any other type fails with
     * ClassCastException.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0: {
                bindEntity(statement, (EbookOfflineMetadataRoomEntity)obj);
                return;
            }
        }
        bindEntity(statement, (EbookOfflineMetadataRoomEntity)obj);
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `ebook_offline_metadata` WHERE `content_item_id` = ?";
            }
        }
        // Five placeholders: four SET columns and then the key. OR ABORT aborts the statement on a
        // constraint violation.
        return "UPDATE OR ABORT `ebook_offline_metadata` SET `content_item_id` = ?,`license_id` = ?,`resource_file_name` = ?,`license_expiration_timestamp` = ? WHERE `content_item_id` = ?";
    }

    public EbookOfflineMetadataAdapter(OfflineMetadataDatabase offlineMetadataDatabase, int kind) {
        super(offlineMetadataDatabase);
        this.kind = kind;
    }

    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity) {
        switch (this.kind) {
            case 0: {
                // The delete binds only position 1. A null id binds NULL, which matches no row.
                String string = ebookOfflineMetadataRoomEntity.id;
                if (string == null) {
                    statement.bindNull(1);
                    return;
                }
                statement.bindString(1, string);
                return;
            }
            default: {
                Object object = ebookOfflineMetadataRoomEntity.id;
                if (object == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, (String)object);
                }
                object = ebookOfflineMetadataRoomEntity.licenseId;
                if (object == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, (String)object);
                }
                object = ebookOfflineMetadataRoomEntity.resourceFileName;
                if (object == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, (String)object);
                }
                // licenseExpirationTimestamp is a primitive long, so it has no null case and is
                // bound as is.
                statement.bindLong(4, ebookOfflineMetadataRoomEntity.licenseExpirationTimestamp);
                // id goes to position 5 as the WHERE key; because it also sets
                // content_item_id, the key is rewritten with the same value.
                object = ebookOfflineMetadataRoomEntity.id;
                if (object == null) {
                    statement.bindNull(5);
                    return;
                }
                statement.bindString(5, (String)object);
                return;
            }
        }
    }
}
