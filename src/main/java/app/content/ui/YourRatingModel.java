/*
 * Wraps an optional IconWithCaptionModel as a DetailsSectionModel, the type
 * DetailedContentItemModel holds as its details section. Equality, hash and text follow the
 * wrapped caption alone.
 */
package app.content.ui;

import app.download.indicator.IconWithCaptionModel;
import kotlin.jvm.internal.Intrinsics;

public final class YourRatingModel extends DetailsSectionModel {

    public final IconWithCaptionModel yourRatingIconWithCaptionModel;

    public YourRatingModel(IconWithCaptionModel iconWithCaptionModel) {
        // No null check is made, so the caption may be null.
        this.yourRatingIconWithCaptionModel = iconWithCaptionModel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof YourRatingModel)) return false;
        YourRatingModel model = (YourRatingModel) other;
        if (!Intrinsics.areEqual(this.yourRatingIconWithCaptionModel, model.yourRatingIconWithCaptionModel))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        IconWithCaptionModel caption = this.yourRatingIconWithCaptionModel;
        // A null caption hashes to 0, which matches equals, where areEqual treats two nulls as
        // equal.
        if (caption == null) {
            return 0;
        }
        return caption.hashCode();
    }

    @Override
    public final String toString() {
        return "YourRatingModel(yourRatingIconWithCaptionModel=" + this.yourRatingIconWithCaptionModel + ')';
    }
}
