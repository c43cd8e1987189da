package app.room.entity;

import app.room.RoomEntity;
import app.util.HashUtils;

public final class CollectionRoomEntity implements RoomEntity {
    public final int id;
    public final String name;
    public final String slug;

    public CollectionRoomEntity(int id, String slug, String name) {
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
        if (!(obj instanceof CollectionRoomEntity)) {
            return false;
        }
        CollectionRoomEntity collectionRoomEntity = (CollectionRoomEntity) obj;
        if (this.id != collectionRoomEntity.id) {
            return false;
        }
        if (!hb.d_2.u(this.slug, collectionRoomEntity.slug)) {
            return false;
        }
        if (!hb.d_2.u(this.name, collectionRoomEntity.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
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
