/*
 * Stores one row of the subcategory table: an int primary key, a slug and a name. The constructor
 * rejects a null slug or name. equals and hashCode use all three fields.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "subcategory")
public final class SubcategoryRoomEntity implements RoomEntity {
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
     * The argument order is id, slug, name, while the fields are declared with name before slug,
     * so passing the two strings the wrong way round still compiles.
     */
    public SubcategoryRoomEntity(int id, String slug, String name) {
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
        if (!(obj instanceof SubcategoryRoomEntity)) {
            return false;
        }
        SubcategoryRoomEntity other = (SubcategoryRoomEntity) obj;
        return this.id == other.id && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.name, other.name);
    }

    public int hashCode() {
        // Worked example: id 2, slug "b", name "c" gives (2*31+98)*31+99 = 5059.
        return (((Integer.hashCode(this.id) * 31) + this.slug.hashCode()) * 31) + this.name.hashCode();
    }

    public String toString() {
        int id = this.id;
        String slug = this.slug;
        String name = this.name;
        return "SubcategoryRoomEntity(id=" + id + ", slug=" + slug + ", name=" + name + ")";
    }
}
