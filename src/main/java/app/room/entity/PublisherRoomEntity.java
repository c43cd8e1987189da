/*
 * Stores one row of the publisher table, keyed by a string id and holding a slug, a name and a
 * numeric sale threshold. The constructor sets the final fields and rejects null strings. equals
 * and hashCode cover all four fields, so any change to the threshold makes two otherwise identical
 * rows unequal.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "publisher")
public final class PublisherRoomEntity implements RoomEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public final String id;
    @NonNull
    @ColumnInfo(name = "name")
    public final String name;
    /**
     * Primitive double, so it is never null; its meaning and range are not checked here.
     */
    @ColumnInfo(name = "sale_threshold")
    public final double saleThreshold;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;

    public PublisherRoomEntity(String id, String slug, String name, double saleThreshold) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.saleThreshold = saleThreshold;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublisherRoomEntity)) {
            return false;
        }
        PublisherRoomEntity other = (PublisherRoomEntity) obj;
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ. This
        // matches Double.hashCode below and keeps equal objects hashing alike.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.name, other.name) && Double.compare(this.saleThreshold, other.saleThreshold) == 0;
    }

    public int hashCode() {
        // Double.hashCode hashes the bit pattern of the value, so 0.0 and -0.0 give different
        // hashes, consistent with equals.
        return (((((this.id.hashCode() * 31) + this.slug.hashCode()) * 31) + this.name.hashCode()) * 31) + Double.hashCode(this.saleThreshold);
    }

    public String toString() {
        String id = this.id;
        String slug = this.slug;
        String name = this.name;
        double saleThreshold = this.saleThreshold;
        return "PublisherRoomEntity(id=" + id + ", slug=" + slug + ", name=" + name + ", saleThreshold=" + saleThreshold + ")";
    }
}
