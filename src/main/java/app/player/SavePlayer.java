/*
 * Carries a request to save player state for one entity id, with value-style equals, hashCode and
 * toString.
 */
package app.player;

import com.quadevo.voxa.data.models.EntityId;

import kotlin.jvm.internal.Intrinsics;

public final class SavePlayer extends PlayerAction {
    public final EntityId entityId;

    public SavePlayer(EntityId entityId) {
        this.entityId = entityId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavePlayer)) {
            return false;
        }
        SavePlayer other = (SavePlayer) o;
        if (!Intrinsics.areEqual(entityId, other.entityId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from entityId, which must be non-null here.
        return entityId.hashCode();
    }

    @Override
    public final String toString() {
        return "SavePlayer(entityId=" + entityId + ")";
    }
}
