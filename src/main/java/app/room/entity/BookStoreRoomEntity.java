package app.room.entity;

import app.room.RoomEntity;
import app.util.HashUtils;

/**
 * Value type for a book store row. equals and hashCode both use id, slug and name in that order. A
 * new field has to be added to both.
 */
public final class BookStoreRoomEntity implements RoomEntity {
    public final int id;
    public final String name;
    public final String slug;

    public BookStoreRoomEntity(int id, String slug, String name) {
        hb.d_2.G(slug, "slug");
        hb.d_2.G(name, "name");
        this.id = id;
        this.slug = slug;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookStoreRoomEntity)) {
            return false;
        }
        BookStoreRoomEntity bookStoreRoomEntity = (BookStoreRoomEntity) obj;
        if (this.id != bookStoreRoomEntity.id) {
            return false;
        }
        if (!hb.d_2.u(this.slug, bookStoreRoomEntity.slug)) {
            return false;
        }
        if (!hb.d_2.u(this.name, bookStoreRoomEntity.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold starts from id times 31 and then adds slug. name is added last.
        return this.name.hashCode() + HashUtils.accumulateHash(this.slug, Integer.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BookStoreRoomEntity(id=");
        sb.append(this.id);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", name=");
        return HashUtils.appendToString(sb, this.name, ")");
    }
}
