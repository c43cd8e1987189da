package app.database;

import app.room.entity.EbookOfflineMetadataRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

// kind 0 deletes by content item id, any other kind updates the whole row
public final class EbookOfflineMetadataAdapter extends androidx.room.g_2 {
    public final int kind;

    @Override
    public final void bind(k3.j_2 statement, Object obj) {
        // Both branches pass to bindEntity, which switches on kind again to pick the positions.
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
        // Five placeholders: four SET columns, then content_item_id again for WHERE.
        return "UPDATE OR ABORT `ebook_offline_metadata` SET `content_item_id` = ?,`license_id` = ?,`resource_file_name` = ?,`license_expiration_timestamp` = ? WHERE `content_item_id` = ?";
    }

    public EbookOfflineMetadataAdapter(OfflineMetadataDatabase offlineMetadataDatabase, int kind) {
        this.kind = kind;
        super(offlineMetadataDatabase);
    }

    /**
     * Kind 0 binds only the delete key at position 1; other kinds bind all five positions.
     */
    public final void bindEntity(k3.j_2 statement, EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity) {
        switch (this.kind) {
            case 0: {
                String string = ebookOfflineMetadataRoomEntity.entityId;
                if (string == null) {
                    statement.b0(1);
                    return;
                }
                statement.q(1, string);
                return;
            }
            default: {
                Object object = ebookOfflineMetadataRoomEntity.entityId;
                if (object == null) {
                    statement.b0(1);
                } else {
                    statement.q(1, (String)object);
                }
                object = ebookOfflineMetadataRoomEntity.licenseId;
                if (object == null) {
                    statement.b0(2);
                } else {
                    statement.q(2, (String)object);
                }
                object = ebookOfflineMetadataRoomEntity.resourceFileName;
                if (object == null) {
                    statement.b0(3);
                } else {
                    statement.q(3, (String)object);
                }
                // licenseExpirationTimestamp is a primitive long, so it is bound without a null
                // check.
                statement.J(4, ebookOfflineMetadataRoomEntity.licenseExpirationTimestamp);
                // entityId goes to position 5 as the WHERE key; because it also sets
                // content_item_id, the key is rewritten with the same value.
                object = ebookOfflineMetadataRoomEntity.entityId;
                if (object == null) {
                    statement.b0(5);
                    return;
                }
                statement.q(5, (String)object);
                return;
            }
        }
    }
}
