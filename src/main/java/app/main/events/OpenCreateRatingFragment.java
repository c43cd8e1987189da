package app.main.events;

import com.quadevo.voxa.data.models.ContentType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation event naming the content item to rate. Equality covers id, welrezo id and type, so
 * two events for the same item compare equal.
 */
public final class OpenCreateRatingFragment extends NavigationAction {

    public final String contentItemId;

    public final String welrezoId;

    public final ContentType contentItemType;

    public OpenCreateRatingFragment(ContentType contentItemType, String contentItemId, String contentItemWelrezoId) {

        this.contentItemId = contentItemId;
        this.welrezoId = contentItemWelrezoId;
        this.contentItemType = contentItemType;
    }

    @Override
    public final String toString() {
        return "OpenCreateRatingFragment(contentItemId=" + this.contentItemId + ", welrezoId=" + this.welrezoId + ", contentItemType=" + this.contentItemType + ")";
    }

    @Override
    public final int hashCode() {
        // welrezoId may be null and then hashes as 0. contentItemId and contentItemType are
        // dereferenced directly, so neither may be null.
        int i = this.contentItemId.hashCode() * 31;
        String welrezoId = this.welrezoId;
        int i1 = (i + (welrezoId == null ? 0 : welrezoId.hashCode())) * 31;
        return this.contentItemType.hashCode() + i1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenCreateRatingFragment)) {
            return false;
        }
        OpenCreateRatingFragment openCreateRatingFragment = (OpenCreateRatingFragment) other;
        if (!Intrinsics.areEqual(this.contentItemId, openCreateRatingFragment.contentItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.welrezoId, openCreateRatingFragment.welrezoId)) {
            return false;
        }
        // Enum constants are compared by identity.
        return this.contentItemType == openCreateRatingFragment.contentItemType;
    }
}
