package app.room.crossref;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A row of content_item_x_author, linking a content item to one of its authors.
 * The pair is the key, so a repeated link is stored once.
 */
@Entity(tableName = "content_item_x_author", primaryKeys = {"content_item_id", "author_id"})
public final class ContentItemAuthorRef {
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String contentItemId;
    @ColumnInfo(name = "author_id")
    public final int authorId;

    public ContentItemAuthorRef(@NonNull String contentItemId, int authorId) {
        this.contentItemId = contentItemId;
        this.authorId = authorId;
    }
}
