/*
 * Binds an ebook cache entity to either a DELETE or an UPDATE statement on ebook_cache_metadata,
 * chosen by kind. Both statements match rows on content_item_id, and createQuery and bind must
 * agree on the number and order of placeholders. Room's adapter base class calls these methods
 * when the DAO deletes or updates an entity.
 */
package app.license;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase;

import ebook.cache.EbookCacheMetadataEntity;

public final class LicenseCacheWriteAdapter
   extends EntityDeletionOrUpdateAdapter<EbookCacheMetadataEntity> {

    // 0 deletes the row, any other value updates it.
    public final int kind;

    public LicenseCacheWriteAdapter(ReadiumLicenseCacheDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EbookCacheMetadataEntity entity) {
        // Placeholders are 1-based and follow the order of the "?" marks in createQuery for the
        // same kind.
        int switching_field = this.kind;
        switch (switching_field) {
            case 0: {
                // The single placeholder is the WHERE key, so a null id binds NULL; "= NULL" is
                // never true in SQL, so no row is deleted.
                String param1 = entity.id;
                if (param1 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, param1);
                }
                break;
            }
            default: {
                // Positions 1 to 4 fill the SET list in column order: content_item_id, license_id,
                // resource_file_name, license_expiration_timestamp.
                String param1 = entity.id;
                if (param1 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, param1);
                }
                String param2 = entity.licenseId;
                if (param2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, param2);
                }
                String param3 = entity.resourceFileName;
                if (param3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, param3);
                }
                statement.bindLong(4, entity.licenseExpirationTimestamp);
                // Position 5 is the WHERE key and uses the same id as position 1, so the key
                // column is rewritten with its own value and the row keeps its identity.
                String contentItemId = entity.id;
                if (contentItemId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contentItemId);
                }
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        // A kind other than 0 selects the update form; UPDATE OR ABORT cancels the statement if it
        // breaks a constraint.
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `ebook_cache_metadata` WHERE `content_item_id` = ?";
            }
            default: {
                return "UPDATE OR ABORT `ebook_cache_metadata` SET `content_item_id` = ?,`license_id` = ?,`resource_file_name` = ?,`license_expiration_timestamp` = ? WHERE `content_item_id` = ?";
            }
        }
    }

}
