/*
 * Value model for a person entry, holding the underlying content item and an optional description.
 * It meets the holder contract by returning the stored item. Equality, hashing and text cover both
 * fields.
 */
package app.content.ui;

import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.ContentItem;

public final class DetailedPersonItemModel extends ContentItemHolder {
    public final ContentItem contentItem;
    public final PriceFormat description;

    public DetailedPersonItemModel(ContentItem contentItem, StringResource description) {
        // The item must be non-null. A null description is allowed, and the builder produces one
        // for any type other than author or narrator.
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        this.contentItem = contentItem;
        this.description = description;
    }

    @Override
    public final ContentItem getContentItem() {
        return contentItem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailedPersonItemModel)) {
            return false;
        }
        DetailedPersonItemModel that = (DetailedPersonItemModel) other;
        if (!Intrinsics.areEqual(contentItem, that.contentItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, that.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the item hash plus the description hash, with 0 used for a null
        // description.
        int result = contentItem.hashCode();
        result *= 31;
        PriceFormat priceFormat = description;
        result += priceFormat == null ? 0 : priceFormat.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DetailedPersonItemModel(contentItem=" + contentItem + ", description=" + description + ')';
    }
}
