/*
 * Value object naming a rating by int id for a content item. Two requests are equal when they have
 * the same contentItemId and ratingId.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteRatingRequest {
    public final String contentItemId;
    public final int ratingId;

    public DeleteRatingRequest(String contentItemId, int ratingId) {
        // contentItemId must be non-null. The hashCode below calls contentItemId.hashCode()
        // directly, so it depends on this.
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
        this.contentItemId = contentItemId;
        this.ratingId = ratingId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeleteRatingRequest)) return false;
        DeleteRatingRequest that = (DeleteRatingRequest) other;
        String thatContentItemId = that.contentItemId;
        if (!Intrinsics.areEqual(this.contentItemId, thatContentItemId)) return false;
        return this.ratingId == that.ratingId;
    }

    @Override
    public final int hashCode() {
        // The hash is contentItemId's hash times 31 plus the rating id itself, since
        // Integer.hashCode returns it unchanged. For example, "a" with ratingId 2 gives 97*31+2 =
        // 3009.
        int result = contentItemId.hashCode();
        result = result * 31;
        result = result + Integer.hashCode(ratingId);
        return result;
    }

    @Override
    public final String toString() {
        return "DeleteRatingRequest(contentItemId=" + contentItemId + ", ratingId=" + ratingId + ")";
    }
}
