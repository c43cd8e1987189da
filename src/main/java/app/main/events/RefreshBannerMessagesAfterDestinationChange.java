/*
 * Navigation event tagged with a destination id. Two events are equal exactly when their int ids
 * match, and the hash is the id's Integer hash.
 */
package app.main.events;

import app.util.HashUtils;

public final class RefreshBannerMessagesAfterDestinationChange extends NavigationAction {

    public final int destinationId;

    public RefreshBannerMessagesAfterDestinationChange(int i) {

        this.destinationId = i;
    }

    @Override
    public final String toString() {
        return HashUtils.appendToString(new StringBuilder("RefreshBannerMessagesAfterDestinationChange(destinationId="), this.destinationId, ")");
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so destinationId 42 hashes to 42.
        return Integer.hashCode(this.destinationId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshBannerMessagesAfterDestinationChange)) {
            return false;
        }
        // Primitive comparison, so no null handling is needed.
        return this.destinationId == ((RefreshBannerMessagesAfterDestinationChange) obj).destinationId;
    }
}
