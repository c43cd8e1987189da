/*
 * Immutable sync event saying one content item's download flag now has the value newState. equals
 * and hashCode compare only entityId and newState; sign follows from newState, so leaving it out
 * of them changes nothing.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class ContentItemDownloadStateChanged implements SyncEvent {

    public final String entityId;
    public final boolean newState;
    // +1 when the new state is set, -1 otherwise
    public final int sign;

    public ContentItemDownloadStateChanged(String entityId, boolean newState) {
        // A null entityId throws here, so hashCode never meets a null entityId.
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        this.entityId = entityId;
        this.newState = newState;
        this.sign = this.newState ? 1 : -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContentItemDownloadStateChanged)) {
            return false;
        } else {
            ContentItemDownloadStateChanged event = (ContentItemDownloadStateChanged) other;
            if (!Intrinsics.areEqual(this.entityId, event.entityId)) {
                return false;
            } else {
                return this.newState == event.newState;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is entityId's hash times 31 plus 1 for true or 0 for false; entityId "a" (hash
        // 97) with true gives 3008.
        int result = this.entityId.hashCode() * 31;
        int state = this.newState ? 1 : 0;
        if (state != 0) {
            state = 1;
        }

        return result + state;
    }

    @Override
    public final String toString() {
        return "ContentItemDownloadStateChanged(entityId=" + this.entityId + ", newState=" + this.newState + ")";
    }

}
