package app.database;

import app.room.entity.NarratorRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

// kind 0 deletes by id, any other kind updates the whole row
public final class NarratorAdapter extends androidx.room.g_2 {
    public final int kind;

    @Override
    public final void bind(k3.j_2 statement, Object object) {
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
        this.kind = kind;
        super(offlineMetadataDatabase);
    }

    /**
     * Kind 0 binds only position 1 for the delete; other kinds bind five positions, with
     * narratorId in both 1 and 5 so the row keeps its id.
     */
    public final void bindEntity(k3.j_2 statement, NarratorRoomEntity narratorRoomEntity) {
        switch (this.kind) {
            case 0: {
                // narratorId is a primitive long, so it is bound without a null check.
                statement.J(1, narratorRoomEntity.narratorId);
                return;
            }
        }
        statement.J(1, narratorRoomEntity.narratorId);
        String string = narratorRoomEntity.slug;
        if (string == null) {
            statement.b0(2);
        } else {
            statement.q(2, string);
        }
        string = narratorRoomEntity.name;
        if (string == null) {
            statement.b0(3);
        } else {
            statement.q(3, string);
        }
        // isCelebrity is stored as 1 or 0.
        statement.J(4, (long)(narratorRoomEntity.isCelebrity ? 1 : 0));
        statement.J(5, narratorRoomEntity.narratorId);
    }
}
