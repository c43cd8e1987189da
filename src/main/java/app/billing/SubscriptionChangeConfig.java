/*
 * Immutable bundle of inputs for switching one subscription to another. It holds the old
 * subscription id to put in purchase params, the Google replacement mode, the new product id, a
 * flag for updating the pending product id on the backend, whether the user is in a trial, and the
 * source and target interval and kind. No field is validated, and every reference field may be
 * null. equals compares all nine fields, and hashCode folds them with multiplier 31, counting a
 * null as 0.
 */
package app.billing;

import com.revenuecat.purchases.models.GoogleReplacementMode;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionChangeConfig {
    /**
     * Id of the subscription being replaced. It may be null.
     */
    public final String oldSubscriptionIdForPurchaseParams;
    /**
     * RevenueCat's Google replacement mode for the change. It may be null, and it is compared by
     * identity because it is an enum.
     */
    public final GoogleReplacementMode googleProrationMode;
    public final String newProductId;
    public final boolean updatePendingProductIdOnBackend;
    public final boolean isCurrentlyInTrial;
    public final SubscriptionInterval fromSubscriptionInterval;
    public final SubscriptionKind fromSubscriptionKind;
    public final SubscriptionInterval toSubscriptionInterval;
    public final SubscriptionKind toSubscriptionKind;

    /**
     * Fields are assigned as given with no null checks. Callers decide which parts apply to a
     * given change.
     */
    public SubscriptionChangeConfig(
            String oldSubscriptionIdForPurchaseParams,
            GoogleReplacementMode googleProrationMode,
            String newProductId,
            boolean updatePendingProductIdOnBackend,
            boolean isCurrentlyInTrial,
            SubscriptionInterval fromSubscriptionInterval,
            SubscriptionKind fromSubscriptionKind,
            SubscriptionInterval toSubscriptionInterval,
            SubscriptionKind toSubscriptionKind) {
        this.oldSubscriptionIdForPurchaseParams = oldSubscriptionIdForPurchaseParams;
        this.googleProrationMode = googleProrationMode;
        this.newProductId = newProductId;
        this.updatePendingProductIdOnBackend = updatePendingProductIdOnBackend;
        this.isCurrentlyInTrial = isCurrentlyInTrial;
        this.fromSubscriptionInterval = fromSubscriptionInterval;
        this.fromSubscriptionKind = fromSubscriptionKind;
        this.toSubscriptionInterval = toSubscriptionInterval;
        this.toSubscriptionKind = toSubscriptionKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionChangeConfig)) {
            return false;
        }
        SubscriptionChangeConfig other = (SubscriptionChangeConfig) obj;
        if (!Intrinsics.areEqual(this.oldSubscriptionIdForPurchaseParams, other.oldSubscriptionIdForPurchaseParams)) {
            return false;
        }
        if (this.googleProrationMode != other.googleProrationMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newProductId, other.newProductId)) {
            return false;
        }
        if (this.updatePendingProductIdOnBackend != other.updatePendingProductIdOnBackend) {
            return false;
        }
        if (this.isCurrentlyInTrial != other.isCurrentlyInTrial) {
            return false;
        }
        // Each interval and kind is an enum or null, so comparing by identity also handles null on
        // either side.
        if (this.fromSubscriptionInterval != other.fromSubscriptionInterval) {
            return false;
        }
        if (this.fromSubscriptionKind != other.fromSubscriptionKind) {
            return false;
        }
        if (this.toSubscriptionInterval != other.toSubscriptionInterval) {
            return false;
        }
        if (this.toSubscriptionKind != other.toSubscriptionKind) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.oldSubscriptionIdForPurchaseParams;
        // i holds the last field's contribution and stays 0 when toSubscriptionKind is null.
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        GoogleReplacementMode googleProrationMode = this.googleProrationMode;
        int result2 = (result + (googleProrationMode != null ? googleProrationMode.hashCode() : 0)) * 31;
        String str2 = this.newProductId;
        int result3 = (result2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        // Booleans add 1 or 0 rather than Boolean.hashCode values. With only isCurrentlyInTrial
        // true and everything else null or false, the steps give 31, 961, 29791, 923521, and
        // 923521 is returned.
        int b = this.updatePendingProductIdOnBackend ? 1 : 0;
        int result4 = (result3 + b) * 31;
        int b2 = this.isCurrentlyInTrial ? 1 : 0;
        int result5 = (result4 + b2) * 31;
        SubscriptionInterval subscriptionInterval = this.fromSubscriptionInterval;
        int result6 = (result5 + (subscriptionInterval != null ? subscriptionInterval.hashCode() : 0)) * 31;
        SubscriptionKind subscriptionKind = this.fromSubscriptionKind;
        int result7 = (result6 + (subscriptionKind != null ? subscriptionKind.hashCode() : 0)) * 31;
        SubscriptionInterval subscriptionInterval2 = this.toSubscriptionInterval;
        int result8 = (result7 + (subscriptionInterval2 != null ? subscriptionInterval2.hashCode() : 0)) * 31;
        SubscriptionKind subscriptionKind2 = this.toSubscriptionKind;
        if (subscriptionKind2 != null) {
            i = subscriptionKind2.hashCode();
        }
        return result8 + i;
    }

    @Override
    public final String toString() {
        return "SubscriptionChangeConfig(oldSubscriptionIdForPurchaseParams=" + this.oldSubscriptionIdForPurchaseParams + ", googleProrationMode=" + this.googleProrationMode + ", newProductId=" + this.newProductId + ", updatePendingProductIdOnBackend=" + this.updatePendingProductIdOnBackend + ", isCurrentlyInTrial=" + this.isCurrentlyInTrial + ", fromSubscriptionInterval=" + this.fromSubscriptionInterval + ", fromSubscriptionKind=" + this.fromSubscriptionKind + ", toSubscriptionInterval=" + this.toSubscriptionInterval + ", toSubscriptionKind=" + this.toSubscriptionKind + ")";
    }
}
