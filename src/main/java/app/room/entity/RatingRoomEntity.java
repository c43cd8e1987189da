/*
 * Stores one row of the rating table: an int primary key plus a score, a comment, a name, a
 * creation time and a status, all of which may be null. The constructor performs no null checks
 * and stores each value as given. equals, hashCode and toString cover all six fields, adding 0 to
 * the hash for each null.
 */
package app.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import com.quadevo.voxa.data.models.RatingStatus;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "rating")
public final class RatingRoomEntity implements RoomEntity {
    @ColumnInfo(name = "comment")
    public final String comment;
    @ColumnInfo(name = "created_at")
    public final String createdAt;
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final int id;
    @ColumnInfo(name = "name")
    public final String name;
    /**
     * A boxed Float, so a rating can exist without a score. Equality uses Float.equals, which
     * treats NaN as equal to NaN.
     */
    @ColumnInfo(name = "score")
    public final Float score;
    /**
     * The status is compared by reference with == in equals rather than by equals, and is hashed
     * with its own hashCode.
     */
    @ColumnInfo(name = "status")
    public final RatingStatus status;

    /**
     * No argument is null-checked, so every field except id can be null; readers of these fields
     * must handle null.
     */
    public RatingRoomEntity(int id, Float score, String comment, String name, String createdAt, RatingStatus status) {
        this.id = id;
        this.score = score;
        this.comment = comment;
        this.name = name;
        this.createdAt = createdAt;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingRoomEntity)) {
            return false;
        }
        RatingRoomEntity other = (RatingRoomEntity) obj;
        // Only the boxed and String fields go through Intrinsics.areEqual, which accepts two nulls
        // as equal; id is a primitive compared directly.
        return this.id == other.id && Intrinsics.areEqual(this.score, other.score) && Intrinsics.areEqual(this.comment, other.comment) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.createdAt, other.createdAt) && this.status == other.status;
    }

    public int hashCode() {
        // Example: a rating with id 3 and every other field null hashes to 3*31^5 = 85940493,
        // because each null adds 0 and only the multiplications by 31 remain.
        int upToId = Integer.hashCode(this.id) * 31;
        Float score = this.score;
        int upToScore = (upToId + (score == null ? 0 : score.hashCode())) * 31;
        String comment = this.comment;
        int upToComment = (upToScore + (comment == null ? 0 : comment.hashCode())) * 31;
        String name = this.name;
        int upToCreatedAt = (((upToComment + (name == null ? 0 : name.hashCode())) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        RatingStatus status = this.status;
        return upToCreatedAt + (status != null ? status.hashCode() : 0);
    }

    public String toString() {
        int id = this.id;
        Float score = this.score;
        String comment = this.comment;
        String name = this.name;
        String createdAt = this.createdAt;
        RatingStatus status = this.status;
        return "RatingRoomEntity(id=" + id + ", score=" + score + ", comment=" + comment + ", name=" + name + ", createdAt=" + createdAt + ", status=" + status + ")";
    }
}
