/*
 * Pairs link text with attached Parcelable data. Both fields take part in equals, hashCode and
 * toString.
 */
package app.download.indicator;

import android.os.Parcelable;
import app.network.PlainText;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class LinkModel {
    public final PriceFormat text;
    
    /**
     * The Parcelable from the constructor is stored as Object. Equality uses that object's own
     * equals.
     */
    public final Object metadata;
    
    /**
     * Only PlainText is accepted for text, although the field is typed PriceFormat. Neither
     * argument is null-checked.
     */
    public LinkModel(PlainText text, Parcelable metadata) {
        this.text = text;
        this.metadata = metadata;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkModel)) {
            return false;
        }
        LinkModel model = (LinkModel) other;
        if (!Intrinsics.areEqual(this.text, model.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, model.metadata)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Both fields are dereferenced directly, so hashCode requires non-null text and metadata.
        int result = this.text.hashCode();
        result = 31 * result + this.metadata.hashCode();
        return result;
    }
    
    @Override
    public final String toString() {
        return "LinkModel(text=" + this.text + ", metadata=" + this.metadata + ")";
    }
    
}
