/*
 * Pairs an icon drawable id with a caption. Both fields take part in equals, hashCode and
 * toString.
 */
package app.download.indicator;

import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class IconWithCaptionModel {
    public final int iconDrawableRes;
    
    /**
     * The caption is not null-checked. equals handles null through Intrinsics.areEqual, but
     * hashCode calls caption.hashCode() directly, so hashing requires a non-null caption.
     */
    public final PriceFormat caption;
    
    public IconWithCaptionModel(int iconDrawableRes, PriceFormat caption) {
        this.iconDrawableRes = iconDrawableRes;
        this.caption = caption;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IconWithCaptionModel)) {
            return false;
        }
        IconWithCaptionModel model = (IconWithCaptionModel) other;
        if (this.iconDrawableRes != model.iconDrawableRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caption, model.caption)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash is 31 times the icon id's hash plus the caption hash. For example, id 1 with a
        // caption hashing to 5 gives 36.
        int result = Integer.hashCode(this.iconDrawableRes);
        result = 31 * result + this.caption.hashCode();
        return result;
    }
    
    @Override
    public final String toString() {
        return "IconWithCaptionModel(iconDrawableRes=" + this.iconDrawableRes + ", caption=" + this.caption + ")";
    }
    
}
