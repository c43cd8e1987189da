/*
 * Supplies the SQL text for the two single-column chapter updates that ChapterDaoImpl keeps as
 * shared statements. Room compiles the text and reuses the statement across calls, and callers
 * bind the new value at index 1 and the chapter id at index 2.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

public final class ChapterUpdateStatement extends SharedSQLiteStatement {
    // 0 updates the license url, any other value the license expiration
    public final int variant;

    public ChapterUpdateStatement(
            final OfflineMetadataDatabase database,
            final int variant
    ) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Both queries take the value at index 1 and the id at index 2, so callers bind them the
        // same way whichever column is set. Any variant other than 0 selects the expiration
        // update.
        return switch (variant) {
            case 0 -> "UPDATE chapter SET license_url = ? WHERE id = ?";
            default -> "UPDATE chapter SET license_expiration_timestamp = ? WHERE id = ?";
        };
    }
}
