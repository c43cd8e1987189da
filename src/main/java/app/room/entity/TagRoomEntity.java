/*
 * Stores one row of the tag table with an int primary key, a slug and a name, and rejects a null
 * slug or name in the constructor. Its equals and hashCode use all three fields, in the same way
 * as the subcategory row.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "tag")
public final class TagRoomEntity implements RoomEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final int id;
    @NonNull
    @ColumnInfo(name = "name")
    public final String name;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;

    /**
     * The arguments go id, slug, name; both strings are Strings, so swapping them goes unnoticed
     * by the compiler.
     */
    public TagRoomEntity(int id, String slug, String name) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.slug = slug;
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagRoomEntity)) {
            return false;
        }
        TagRoomEntity other = (TagRoomEntity) obj;
        return this.id == other.id && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.name, other.name);
    }

    public int hashCode() {
        // Worked example: id 1, slug "a", name "b" gives (1*31+97)*31+98 = 4066.
        return (((Integer.hashCode(this.id) * 31) + this.slug.hashCode()) * 31) + this.name.hashCode();
    }

    public String toString() {
        int id = this.id;
        String slug = this.slug;
        String name = this.name;
        return "TagRoomEntity(id=" + id + ", slug=" + slug + ", name=" + name + ")";
    }
}
