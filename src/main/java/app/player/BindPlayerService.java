/*
 * Carries a request to bind the player service. It holds an optional content item plus the
 * callbacks to run when the binder connects and when it disconnects. Equality, hashing and
 * toString cover all three fields.
 */
package app.player;

import app.player.internal.PlayerServiceBinder;

import com.quadevo.voxa.data.models.ContentItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BindPlayerService extends PlayerAction {
    public final ContentItem contentItem;
    public final Function1<PlayerServiceBinder, Unit> onConnect;
    public final Function0<Unit> onDisconnect;

    public BindPlayerService(ContentItem contentItem, Function1<PlayerServiceBinder, Unit> onConnect, Function0<Unit> onDisconnect) {
        this.contentItem = contentItem;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindPlayerService)) {
            return false;
        }
        BindPlayerService other = (BindPlayerService) o;
        ContentItem otherContentItem = other.contentItem;
        // contentItem may be null, and areEqual treats two nulls as equal. The callbacks are
        // compared with their own equals, so two separately created functions can compare unequal.
        if (!Intrinsics.areEqual(contentItem, otherContentItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(onConnect, other.onConnect)) {
            return false;
        }
        if (!Intrinsics.areEqual(onDisconnect, other.onDisconnect)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ContentItem item = contentItem;
        // A null item counts as 0, but both callbacks must be non-null. The result is (itemHash *
        // 31 + onConnectHash) * 31 + onDisconnectHash.
        int hash = (item == null ? 0 : item.hashCode()) * 31;
        int hash1 = (onConnect.hashCode() + hash) * 31;
        return onDisconnect.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        return "BindPlayerService(contentItem=" + contentItem + ", onConnect=" + onConnect + ", onDisconnect=" + onDisconnect + ")";
    }
}
