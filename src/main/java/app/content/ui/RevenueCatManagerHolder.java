package app.content.ui;

import app.billing.SubscriptionManager;
import app.util.Intrinsics;

/**
 * The constructor checks revenueCatManager for null before storing it.
 */
public final class RevenueCatManagerHolder {

    public final SubscriptionManager revenueCatManager;

    public RevenueCatManagerHolder(SubscriptionManager revenueCatManager) {
        Intrinsics.checkParameter(revenueCatManager, "revenueCatManager");
        this.revenueCatManager = revenueCatManager;
    }

}
