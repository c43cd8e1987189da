package app.room.crossref;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A row of content_item_x_tag, linking a content item to one of its tags.
 * The pair is the key, so a repeated link is stored once.
 */
@Entity(tableName = "content_item_x_tag", primaryKeys = {"content_item_id", "tag_id"})
public final class ContentItemTagRef {
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String contentItemId;
    @ColumnInfo(name = "tag_id")
    public final int tagId;

    public ContentItemTagRef(@NonNull String contentItemId, int tagId) {
        this.contentItemId = contentItemId;
        this.tagId = tagId;
    }
}
