/*
 * Reports each failed purchase from the downgrade offer to Bugsnag, wrapping the RevenueCat
 * error's text in an exception tagged with that source.
 */
package app.cancelsubscription

import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.PurchasesError
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionException
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionExceptionSource

/**
 * Reports a failed downgrade offer purchase to Bugsnag.
 */
object PurchaseErrorReporter : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        Bugsnag.notify(
            PurchaseSubscriptionException(
                error.toString(),
                PurchaseSubscriptionExceptionSource.CANCEL_SUBSCRIPTION_DOWNGRADE_OFFER
            )
        )
    }
}
