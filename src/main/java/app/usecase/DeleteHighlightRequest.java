/*
 * Value object naming a highlight by numeric id within an ebook. Equality, hashing and text are
 * based on both fields.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteHighlightRequest {
    public final String ebookId;
    public final long highlightId;

    /**
     * Arguments come in the order highlightId, ebookId, which is the reverse of the field order.
     */
    public DeleteHighlightRequest(long highlightId, String ebookId) {
        this.ebookId = ebookId;
        this.highlightId = highlightId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeleteHighlightRequest)) return false;
        DeleteHighlightRequest that = (DeleteHighlightRequest) other;
        String thatEbookId = that.ebookId;
        if (!Intrinsics.areEqual(this.ebookId, thatEbookId)) return false;
        return this.highlightId == that.highlightId;
    }

    @Override
    public final int hashCode() {
        // The hash is ebookId's hash times 31 plus Long.hashCode(highlightId). For ebookId "a"
        // (hash 97) and highlightId 5, that is 97*31+5 = 3012.
        int result = ebookId.hashCode();
        result = result * 31;
        result = result + Long.hashCode(highlightId);
        return result;
    }

    @Override
    public final String toString() {
        return "DeleteHighlightRequest(ebookId=" + ebookId + ", highlightId=" + highlightId + ")";
    }
}
