package app.room.crossref;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A row of content_item_x_category, linking a content item to one of its categories.
 * The pair is the key, so a repeated link is stored once.
 */
@Entity(tableName = "content_item_x_category", primaryKeys = {"content_item_id", "category_id"})
public final class ContentItemCategoryRef {
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String contentItemId;
    @ColumnInfo(name = "category_id")
    public final int categoryId;

    public ContentItemCategoryRef(@NonNull String contentItemId, int categoryId) {
        this.contentItemId = contentItemId;
        this.categoryId = categoryId;
    }
}
