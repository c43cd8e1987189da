/*
 * Maps one row of the author table, keyed by an int id, with non-null slug, name and nationality
 * text columns. The constructor rejects null strings. equals compares all four fields, and
 * hashCode is built from the same four fields, so the two stay in step as long as they are changed
 * together.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

@Entity(tableName = "author")
public final class AuthorRoomEntity implements RoomEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final int id;
    @NonNull
    @ColumnInfo(name = "name")
    public final String name;
    @NonNull
    @ColumnInfo(name = "nationality")
    public final String nationality;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;

    /**
     * Parameters come in the order id, slug, name, nationality, which is not the field declaration
     * order. Each string is checked for null before any field is assigned.
     */
    public AuthorRoomEntity(int id, String slug, String name, String nationality) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nationality, "nationality");
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.nationality = nationality;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorRoomEntity)) {
            return false;
        }
        AuthorRoomEntity authorRoomEntity = (AuthorRoomEntity) obj;
        if (this.id != authorRoomEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, authorRoomEntity.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, authorRoomEntity.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nationality, authorRoomEntity.nationality)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31, folds in slug and then name through the helpers, and
        // adds nationality's hash last without a further multiply.
        return this.nationality.hashCode() + HashUtils.accumulateHash(this.name, HashUtils.accumulateHash(this.slug, Integer.hashCode(this.id) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AuthorRoomEntity(id=");
        sb.append(this.id);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", nationality=");
        return HashUtils.appendToString(sb, this.nationality, ")");
    }
}
