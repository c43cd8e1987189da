/*
 * Maps one row of the collection table, keyed by an int id, with non-null slug and name columns.
 * equals compares id, slug and name, and hashCode is built from the same three fields, so a column
 * added to one must be added to the other.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

@Entity(tableName = "collection")
public final class CollectionRoomEntity implements RoomEntity {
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
     * Arguments arrive as id, slug, name. A null slug or name throws before any field is set.
     */
    public CollectionRoomEntity(int id, String slug, String name) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.slug = slug;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionRoomEntity)) {
            return false;
        }
        CollectionRoomEntity collectionRoomEntity = (CollectionRoomEntity) obj;
        if (this.id != collectionRoomEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, collectionRoomEntity.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, collectionRoomEntity.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id and slug through the helper, then adds name's hash last without multiplying it.
        return this.name.hashCode() + HashUtils.accumulateHash(this.slug, Integer.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectionRoomEntity(id=");
        sb.append(this.id);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", name=");
        return HashUtils.appendToString(sb, this.name, ")");
    }
}
