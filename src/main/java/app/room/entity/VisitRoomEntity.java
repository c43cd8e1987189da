/*
 * Stores one row of the visit table, keyed by a string id and recording two long time values, a
 * resource id and an optional chapter id, locator JSON text and welrezoId. The constructor sets
 * every final field once. equals, hashCode and toString use all seven fields in constructor order,
 * so an update to any value makes the object unequal to its earlier state.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "visit")
public final class VisitRoomEntity implements RoomEntity {
    @ColumnInfo(name = "chapter_id")
    public final Integer chapterId;
    @ColumnInfo(name = "locator_json")
    public final String locatorJson;
    /**
     * Holds the same kind of value as the welrezo_id column of the content item record, stored
     * here as an optional String.
     */
    @ColumnInfo(name = "welrezo_id")
    public final String welrezoId;
    /**
     * Stored as a primitive long, so it is never null; no range or unit is enforced by this class.
     */
    @ColumnInfo(name = "remained_at")
    public final long remainedAt;
    @NonNull
    @ColumnInfo(name = "resource_id")
    public final String resourceId;
    @ColumnInfo(name = "started_at")
    public final long startedAt;
    /**
     * The primary key is declared last among the fields, but it is the first constructor argument
     * and the first value compared and hashed.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public final String id;

    /**
     * Only id and resourceId are checked. chapterId, locatorJson and welrezoId may be null.
     * startedAt and remainedAt are stored as given.
     */
    public VisitRoomEntity(String id, long startedAt, long remainedAt, String resourceId, Integer chapterId, String locatorJson, String welrezoId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.id = id;
        this.startedAt = startedAt;
        this.remainedAt = remainedAt;
        this.resourceId = resourceId;
        this.chapterId = chapterId;
        this.locatorJson = locatorJson;
        this.welrezoId = welrezoId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitRoomEntity)) {
            return false;
        }
        VisitRoomEntity other = (VisitRoomEntity) obj;
        // The two long fields are compared with ==, and the nullable fields go through
        // Intrinsics.areEqual, so two nulls count as equal.
        return Intrinsics.areEqual(this.id, other.id) && this.startedAt == other.startedAt && this.remainedAt == other.remainedAt && Intrinsics.areEqual(this.resourceId, other.resourceId) && Intrinsics.areEqual(this.chapterId, other.chapterId) && Intrinsics.areEqual(this.locatorJson, other.locatorJson) && Intrinsics.areEqual(this.welrezoId, other.welrezoId);
    }

    public int hashCode() {
        // The two longs go through Long.hashCode, which XORs their high and low 32 bits. A null
        // chapterId adds 0 before the final multiplication by 31.
        int upToChapterId = ((((((((this.id.hashCode() * 31) + Long.hashCode(this.startedAt)) * 31) + Long.hashCode(this.remainedAt)) * 31) + this.resourceId.hashCode()) * 31) + (this.chapterId == null ? 0 : this.chapterId.hashCode())) * 31;
        String locatorJson = this.locatorJson;
        // A null locatorJson or welrezoId adds 0, so a null value and a string whose hashCode is
        // 0 both add 0 at that position.
        return ((upToChapterId + (locatorJson == null ? 0 : locatorJson.hashCode())) * 31) + (this.welrezoId != null ? this.welrezoId.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        long startedAt = this.startedAt;
        long remainedAt = this.remainedAt;
        String resourceId = this.resourceId;
        Integer chapterId = this.chapterId;
        String locatorJson = this.locatorJson;
        String welrezoId = this.welrezoId;
        // locatorJson is printed as raw text, so a long locator makes this string equally long;
        // null fields print as "null".
        return "VisitRoomEntity(id=" + id + ", startedAt=" + startedAt + ", remainedAt=" + remainedAt + ", resourceId=" + resourceId + ", chapterId=" + chapterId + ", locatorJson=" + locatorJson + ", welrezoId=" + welrezoId + ")";
    }
}
