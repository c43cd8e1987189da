package app.database;

import app.room.entity.NarratorRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

// kind 0 deletes by id, any other kind updates the whole row
public final class NarratorAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final int kind;

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
        switch (this.kind) {
            case 0: {
                this.bindEntity(statement, (NarratorRoomEntity)object);
                return;
            }
        }
        this.bindEntity(statement, (NarratorRoomEntity)object);
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `narrator` WHERE `id` = ?";
            }
        }
        return "UPDATE OR ABORT `narrator` SET `id` = ?,`slug` = ?,`name` = ?,`celebrity` = ? WHERE `id` = ?";
    }

    public NarratorAdapter(OfflineMetadataDatabase offlineMetadataDatabase, int kind) {
        super(offlineMetadataDatabase);
        this.kind = kind;
    }

    /**
     * Kind 0 binds only position 1 for the delete; other kinds bind five positions, with
     * id in both 1 and 5 so the row keeps its id.
     */
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, NarratorRoomEntity narratorRoomEntity) {
        switch (this.kind) {
            case 0: {
                // id is a primitive int, so it is bound without a null check.
                statement.bindLong(1, narratorRoomEntity.id);
                return;
            }
        }
        statement.bindLong(1, narratorRoomEntity.id);
        String string = narratorRoomEntity.slug;
        if (string == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string);
        }
        string = narratorRoomEntity.name;
        if (string == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, string);
        }
        // celebrity is stored as 1 or 0.
        statement.bindLong(4, (long)(narratorRoomEntity.celebrity ? 1 : 0));
        statement.bindLong(5, narratorRoomEntity.id);
    }
}
