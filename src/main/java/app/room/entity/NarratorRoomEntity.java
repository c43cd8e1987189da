/*
 * Stores one row of the narrator table with an int primary key, a slug, a name and a celebrity
 * flag. The constructor sets the final fields and rejects a null slug or name. equals and hashCode
 * use all four values in the order id, slug, name, celebrity.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "narrator")
public final class NarratorRoomEntity implements RoomEntity {
    @ColumnInfo(name = "celebrity")
    public final boolean celebrity;
    /**
     * A primitive int key, so it is never null and carries no auto-generation setting; the caller
     * supplies every id.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final int id;
    @NonNull
    @ColumnInfo(name = "name")
    public final String name;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;

    public NarratorRoomEntity(int id, String slug, String name, boolean celebrity) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.celebrity = celebrity;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NarratorRoomEntity)) {
            return false;
        }
        NarratorRoomEntity other = (NarratorRoomEntity) obj;
        return this.id == other.id && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.name, other.name) && this.celebrity == other.celebrity;
    }

    public int hashCode() {
        // Worked example: id 5, slug "a", name "b" gives ((5*31+97)*31+98)*31 = 245210.
        int partialHash = ((((Integer.hashCode(this.id) * 31) + this.slug.hashCode()) * 31) + this.name.hashCode()) * 31;
        int celebrityHash = this.celebrity ? 1 : 0;
        // Adding 1 for a celebrity, as in the example, gives 245211; a non-celebrity adds 0 and
        // hashes to 245210.
        return partialHash + celebrityHash;
    }

    public String toString() {
        int id = this.id;
        String slug = this.slug;
        String name = this.name;
        boolean celebrity = this.celebrity;
        return "NarratorRoomEntity(id=" + id + ", slug=" + slug + ", name=" + name + ", celebrity=" + celebrity + ")";
    }
}
