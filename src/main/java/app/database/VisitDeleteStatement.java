package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the visits of one content item (a visit's resource_id is its content item's id).
 * Parameter 1 is the content item id.
 */
public final class VisitDeleteStatement extends SharedSQLiteStatement {
    public VisitDeleteStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM visit WHERE resource_id = ?";
    }
}
