/*
 * Holds one SubscriptionManager in a final field and rejects null at construction, so
 * revenueCatManager is never null.
 */
package app.content.ui;

import app.billing.SubscriptionManager;
import kotlin.jvm.internal.Intrinsics;

public final class RevenueCatManagerHolder {

    public final SubscriptionManager revenueCatManager;

    public RevenueCatManagerHolder(SubscriptionManager revenueCatManager) {
        Intrinsics.checkNotNullParameter(revenueCatManager, "revenueCatManager");
        this.revenueCatManager = revenueCatManager;
    }

}
