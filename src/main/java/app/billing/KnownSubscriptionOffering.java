/*
 * Immutable catalog entry that ties one store product id and its subscription id to a billing
 * interval and a subscription kind. Equality, hashing and the string form all cover the same four
 * fields.
 */
package app.billing;

import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;

import kotlin.jvm.internal.Intrinsics;

public final class KnownSubscriptionOffering {
    public final String productId;
    public final String subscriptionId;
    public final SubscriptionInterval interval;
    public final SubscriptionKind kind;

    /**
     * Only interval and kind are checked for null here. hashCode also calls hashCode on both ids,
     * so productId and subscriptionId must be non-null before an instance is hashed or used as a
     * map key.
     */
    public KnownSubscriptionOffering(String productId, String subscriptionId, SubscriptionInterval interval, SubscriptionKind kind) {
        Intrinsics.checkNotNullParameter(interval, "interval");
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.productId = productId;
        this.subscriptionId = subscriptionId;
        this.interval = interval;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KnownSubscriptionOffering)) {
            return false;
        }
        KnownSubscriptionOffering other = (KnownSubscriptionOffering) obj;
        if (!Intrinsics.areEqual(this.productId, other.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptionId, other.subscriptionId)) {
            return false;
        }
        // The interval and kind are enums, so comparing them by identity is enough.
        if (this.interval != other.interval) {
            return false;
        }
        if (this.kind != other.kind) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order productId, subscriptionId, interval, kind with
        // multiplier 31, which is ((p*31 + s)*31 + i)*31 + k written inside out.
        return this.kind.hashCode() + ((this.interval.hashCode() + ((this.productId.hashCode() * 31 + this.subscriptionId.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "KnownSubscriptionOffering(productId=" + this.productId + ", subscriptionId=" + this.subscriptionId + ", interval=" + this.interval + ", kind=" + this.kind + ")";
    }
}
