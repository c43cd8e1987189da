/*
 * Empty-state content for search results: a title, a description, and an icon resource id that the
 * constructor always sets to one fixed value. Equality and hashing cover all three fields, so in
 * effect two states match when their title and description match.
 */
package app.compose.player;

import app.network.PriceFormat;
import app.network.StringResource;
import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsEmptyState {
    public final PriceFormat description;
    public final Integer descriptionIconResId;
    public final PriceFormat title;

    public SearchResultsEmptyState(final StringResource title, final StringResource description) {
        // The icon id is not a parameter: every instance gets this same value, though the field
        // stays a nullable Integer.
        final Integer descriptionIconResId = 2131231163;
        this.title = title;
        this.description = description;
        this.descriptionIconResId = descriptionIconResId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResultsEmptyState)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.title, (Object)((SearchResultsEmptyState)o).title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.description, (Object)((SearchResultsEmptyState)o).description)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.descriptionIconResId, (Object)((SearchResultsEmptyState)o).descriptionIconResId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int hashCode = this.title.hashCode();
        // HashUtils.accumulateHash folds in the description, starting from the title hash times
        // 31. The icon hash, or 0 if the icon is null, is then added to its result.
        final int withDescription = HashUtils.accumulateHash(this.description, hashCode * 31, 31);
        final Integer descriptionIconResId = this.descriptionIconResId;
        int hashCode3;
        if (descriptionIconResId == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = descriptionIconResId.hashCode();
        }
        return withDescription + hashCode3;
    }

    @Override
    public String toString() {
        return "SearchResultsEmptyStateModel(title=" + this.title + ", description=" + this.description + ", descriptionIconResId=" + this.descriptionIconResId + ')';
    }
}
