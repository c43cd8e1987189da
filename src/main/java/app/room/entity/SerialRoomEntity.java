/*
 * Stores one row of the serial table: a string primary key, a slug and a title. The constructor
 * requires all three to be non-null. equals and hashCode compare and mix them in the order id,
 * slug, title.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "serial")
public final class SerialRoomEntity implements RoomEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public final String id;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;
    @NonNull
    @ColumnInfo(name = "title")
    public final String title;

    /**
     * Each null check runs before any assignment, so a null argument throws and no instance is
     * created.
     */
    public SerialRoomEntity(String id, String slug, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.slug = slug;
        this.title = title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialRoomEntity)) {
            return false;
        }
        SerialRoomEntity other = (SerialRoomEntity) obj;
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.title, other.title);
    }

    public int hashCode() {
        // Worked example: id "a", slug "b", title "c" gives (97*31+98)*31+99 = 96354.
        return (((this.id.hashCode() * 31) + this.slug.hashCode()) * 31) + this.title.hashCode();
    }

    public String toString() {
        String id = this.id;
        String slug = this.slug;
        String title = this.title;
        return "SerialRoomEntity(id=" + id + ", slug=" + slug + ", title=" + title + ")";
    }
}
