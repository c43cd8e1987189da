/*
 * Carries a request to show details for one content item, with value-style equals, hashCode and
 * toString.
 */
package app.player;

import com.quadevo.voxa.data.models.ContentItem;

import kotlin.jvm.internal.Intrinsics;

public final class GoToAudiobookDetails extends PlayerAction {
    public final ContentItem contentItem;

    public GoToAudiobookDetails(ContentItem contentItem) {
        this.contentItem = contentItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToAudiobookDetails)) {
            return false;
        }
        GoToAudiobookDetails other = (GoToAudiobookDetails) o;
        if (!Intrinsics.areEqual(contentItem, other.contentItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from contentItem, so contentItem must be non-null here, and equal
        // actions hash alike.
        return contentItem.hashCode();
    }

    @Override
    public final String toString() {
        return "GoToAudiobookDetails(contentItem=" + contentItem + ")";
    }
}
