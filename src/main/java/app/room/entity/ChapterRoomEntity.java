/*
 * Maps one row of the chapter table; each row belongs to a content_item row through
 * content_item_id. The foreign key cascades deletes, so removing a content item also removes its
 * chapters. The index on content_item_id serves lookups and cascades by that column. The
 * constructor checks the three non-null strings, while licenseUrl and licenseExpirationTimestamp
 * may be null. equals and hashCode both cover all eight fields.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

@Entity(
        tableName = "chapter",
        foreignKeys = @ForeignKey(entity = ContentItemRoomEntity.class, parentColumns = "id", childColumns = "content_item_id", onDelete = ForeignKey.CASCADE),
        indices = @Index("content_item_id"))
public final class ChapterRoomEntity implements RoomEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final int id;
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String contentItemId;
    @ColumnInfo(name = "duration")
    public final int duration;
    @ColumnInfo(name = "license_url")
    public final String licenseUrl;
    /**
     * A nullable Long, so a row can store no expiration value at all.
     */
    @ColumnInfo(name = "license_expiration_timestamp")
    public final Long licenseExpirationTimestamp;
    @ColumnInfo(name = "position")
    public final int position;
    @NonNull
    @ColumnInfo(name = "title")
    public final String title;
    @NonNull
    @ColumnInfo(name = "url")
    public final String url;

    /**
     * Parameter order differs from the field declaration order: id, contentItemId, title,
     * position, duration, url, then the two nullable license fields. Several neighbours share a
     * type, so positional callers must keep this exact order.
     */
    public ChapterRoomEntity(int id, String contentItemId, String title, int position, int duration, String url, String licenseUrl, Long licenseExpirationTimestamp) {
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.contentItemId = contentItemId;
        this.title = title;
        this.position = position;
        this.duration = duration;
        this.url = url;
        this.licenseUrl = licenseUrl;
        this.licenseExpirationTimestamp = licenseExpirationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChapterRoomEntity)) {
            return false;
        }
        ChapterRoomEntity chapterRoomEntity = (ChapterRoomEntity) obj;
        if (this.id != chapterRoomEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentItemId, chapterRoomEntity.contentItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, chapterRoomEntity.title)) {
            return false;
        }
        // position and duration are primitives and are compared with ==. The reference fields go
        // through areEqual, which treats two nulls as equal.
        if (this.position != chapterRoomEntity.position) {
            return false;
        }
        if (this.duration != chapterRoomEntity.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, chapterRoomEntity.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.licenseUrl, chapterRoomEntity.licenseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.licenseExpirationTimestamp, chapterRoomEntity.licenseExpirationTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The helper chain folds id, contentItemId, title, position, duration and url in that
        // order, each with multiplier 31.
        int hash = HashUtils.accumulateHash(this.url, HashUtils.accumulateIntHash(this.duration, HashUtils.accumulateIntHash(this.position, HashUtils.accumulateHash(this.title, HashUtils.accumulateHash(this.contentItemId, Integer.hashCode(this.id) * 31, 31), 31), 31), 31), 31);
        int i = 0;
        String licenseUrl = this.licenseUrl;
        // A null licenseUrl contributes 0, and the sum is multiplied by 31 before the timestamp is
        // added. For example, timestamp 5 with a null licenseUrl gives hash * 31 + 5.
        int hashCode = (hash + (licenseUrl == null ? 0 : licenseUrl.hashCode())) * 31;
        Long timestamp = this.licenseExpirationTimestamp;
        if (timestamp != null) {
            i = timestamp.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChapterRoomEntity(id=");
        sb.append(this.id);
        sb.append(", contentItemId=");
        sb.append(this.contentItemId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", licenseUrl=");
        sb.append(this.licenseUrl);
        sb.append(", licenseExpirationTimestamp=");
        sb.append(this.licenseExpirationTimestamp);
        sb.append(')');
        return sb.toString();
    }
}
