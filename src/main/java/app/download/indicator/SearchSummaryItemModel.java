/*
 * Holds a required title and an optional description for a search summary. Both fields take part
 * in equals, hashCode and toString.
 */
package app.download.indicator;

import app.network.StringResource;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSummaryItemModel {
    /**
     * The title is accepted only as a StringResource, while the description can be any
     * PriceFormat.
     */
    public final PriceFormat title;
    
    public final PriceFormat description;
    
    /**
     * Neither argument is null-checked, yet hashCode dereferences title. A null description is
     * allowed everywhere.
     */
    public SearchSummaryItemModel(StringResource title, PriceFormat description) {
        this.title = title;
        this.description = description;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchSummaryItemModel)) {
            return false;
        }
        SearchSummaryItemModel model = (SearchSummaryItemModel) other;
        if (!Intrinsics.areEqual(this.title, model.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, model.description)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int result = this.title.hashCode();
        // A null description contributes 0, so a model with no description hashes as 31 times the
        // title hash.
        result = 31 * result + (this.description == null ? 0 : this.description.hashCode());
        return result;
    }
    
    @Override
    public final String toString() {
        return "SearchSummaryItemModel(title=" + this.title + ", description=" + this.description + ")";
    }
    
}
