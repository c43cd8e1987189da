/*
 * Value object for one page of ratings on a content item: item id, page number, page size and an
 * optional sort order. Equality and hashing cover all four fields.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.RatingListSortOption;
import com.quadevo.voxa.data.models.SortOption;

public final class GetRatingsRequest {
    public final String contentItemId;
    public final int page;
    public final int perPage;
    public final SortOption sortOption;

    /**
     * The sort option arrives as a RatingListSortOption but is stored in the SortOption field. It
     * may be null, while contentItemId may not.
     */
    public GetRatingsRequest(String contentItemId, int page, int perPage, RatingListSortOption sortOption) {
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
        this.contentItemId = contentItemId;
        this.page = page;
        this.perPage = perPage;
        this.sortOption = sortOption;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetRatingsRequest)) return false;
        GetRatingsRequest that = (GetRatingsRequest) other;
        String thatContentItemId = that.contentItemId;
        if (!Intrinsics.areEqual(this.contentItemId, thatContentItemId)) return false;
        // page and perPage are compared by value, and contentItemId and sortOption with null-safe
        // equals.
        if (this.page != that.page) return false;
        if (this.perPage != that.perPage) return false;
        SortOption thatSortOption = that.sortOption;
        if (!Intrinsics.areEqual(this.sortOption, thatSortOption)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing starts from contentItemId's hash times 31 and folds in page and perPage through
        // HashUtils.accumulateIntHash. It then adds the sort option's hash, or 0 when the sort
        // option is null.
        int result = contentItemId.hashCode();
        result = result * 31;
        result = app.util.HashUtils.accumulateIntHash(page, result, 31);
        result = app.util.HashUtils.accumulateIntHash(perPage, result, 31);
        if (sortOption == null) {
            result = result + 0;
        } else {
            result = result + sortOption.hashCode();
        }
        return result;
    }

    @Override
    public final String toString() {
        return "GetRatingsRequest(contentItemId=" + contentItemId + ", page=" + page + ", perPage=" + perPage + ", sortOption=" + sortOption + ")";
    }
}
