package app.room.crossref;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A row of content_item_x_subcategory, linking a content item to one of its subcategories.
 * The pair is the key, so a repeated link is stored once.
 */
@Entity(
        tableName = "content_item_x_subcategory",
        primaryKeys = {"content_item_id", "subcategory_id"})
public final class ContentItemSubcategoryRef {
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String contentItemId;
    @ColumnInfo(name = "subcategory_id")
    public final int subcategoryId;

    public ContentItemSubcategoryRef(@NonNull String contentItemId, int subcategoryId) {
        this.contentItemId = contentItemId;
        this.subcategoryId = subcategoryId;
    }
}
