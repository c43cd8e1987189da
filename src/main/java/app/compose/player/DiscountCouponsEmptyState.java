/*
 * A value pairing a caption text with one button, compared and hashed over both fields. toString
 * prints it under the name DiscountCouponsEmptyStateModel, not the class name.
 */
package app.compose.player;

import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class DiscountCouponsEmptyState {
    public final PriceFormat caption;
    public final DiscountCouponsEmptyStateButton button;

    public DiscountCouponsEmptyState(final StringResource caption, final DiscountCouponsEmptyStateButton button) {
        this.caption = caption;
        this.button = button;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiscountCouponsEmptyState)) {
            return false;
        }

        final DiscountCouponsEmptyState discountCouponsEmptyStateModel = (DiscountCouponsEmptyState) o;
        if (!Intrinsics.areEqual(this.caption, discountCouponsEmptyStateModel.caption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.button, discountCouponsEmptyStateModel.button)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is caption hash * 31 + button hash; for example, caption 2 and button 5 give
        // 67. Both fields are dereferenced, so neither may be null when hashing.
        int i = this.caption.hashCode() * 31;
        return this.button.hashCode() + i;
    }

    @Override
    public String toString() {
        return "DiscountCouponsEmptyStateModel(caption=" + this.caption + ", button=" + this.button + ')';
    }
}
