/*
 * Maps one row of the category table, keyed by an int id, with non-null slug, name and page text
 * columns. The constructor rejects null strings. equals compares all four fields, and hashCode is
 * built from the same four, so any new column has to be added to both to keep equal rows hashing
 * alike.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

@Entity(tableName = "category")
public final class CategoryRoomEntity implements RoomEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final int id;
    @NonNull
    @ColumnInfo(name = "name")
    public final String name;
    @NonNull
    @ColumnInfo(name = "page")
    public final String page;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;

    /**
     * Parameters come in the order id, slug, name, page, which differs from the field declaration
     * order. Each string is null-checked before assignment.
     */
    public CategoryRoomEntity(int id, String slug, String name, String page) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(page, "page");
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryRoomEntity)) {
            return false;
        }
        CategoryRoomEntity categoryRoomEntity = (CategoryRoomEntity) obj;
        if (this.id != categoryRoomEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, categoryRoomEntity.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, categoryRoomEntity.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, categoryRoomEntity.page)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, slug and name through the helpers in that order, then adds page's hash last
        // without a multiply.
        return this.page.hashCode() + HashUtils.accumulateHash(this.name, HashUtils.accumulateHash(this.slug, Integer.hashCode(this.id) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CategoryRoomEntity(id=");
        sb.append(this.id);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", page=");
        return HashUtils.appendToString(sb, this.page, ")");
    }
}
