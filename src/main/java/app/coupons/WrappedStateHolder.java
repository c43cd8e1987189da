/*
 * Holds the DiscountCouponsEmptyState passed to its constructor, as a KeyStatusCallback subtype,
 * unchanged for its lifetime.
 */
package app.coupons;

import app.compose.player.DiscountCouponsEmptyState;

public final class WrappedStateHolder extends KeyStatusCallback {
    public final DiscountCouponsEmptyState state;

    public WrappedStateHolder(DiscountCouponsEmptyState discountCouponsEmptyState) {
        this.state = discountCouponsEmptyState;
    }
}
