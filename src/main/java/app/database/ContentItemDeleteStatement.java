/*
 * Supplies the SQL for six single-purpose content item statements, which Room compiles and reuses
 * as shared statements. Variants 0 to 3 delete an item's rows from the author, category,
 * subcategory and tag link tables. Variant 4 deletes the item itself, and any other value sets its
 * favorite flag.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

public final class ContentItemDeleteStatement extends SharedSQLiteStatement {
    // selects which statement this instance prepares
    public final int variant;

    public ContentItemDeleteStatement(
            final OfflineMetadataDatabase database,
            final int variant
    ) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // The first five queries take only the item id at index 1. The default update takes the
        // flag at index 1 and the id at index 2, so callers must bind it differently.
        return switch (variant) {
            case 0 -> "DELETE FROM content_item_x_author WHERE content_item_id = ?";
            case 1 -> "DELETE FROM content_item_x_category WHERE content_item_id = ?";
            case 2 -> "DELETE FROM content_item_x_subcategory WHERE content_item_id = ?";
            case 3 -> "DELETE FROM content_item_x_tag WHERE content_item_id = ?";
            case 4 -> "DELETE FROM content_item WHERE id = ?";
            default -> "UPDATE content_item SET is_favorite = ? WHERE id = ?";
        };
    }
}
