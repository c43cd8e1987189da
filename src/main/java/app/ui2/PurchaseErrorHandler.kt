/*
 * Reacts to a failed purchase change. Variant 0 discards the error, and any other variant reports
 * it to Bugsnag as a PurchaseSubscriptionException built from the error's text and tagged as a
 * subscription modification. REPORT and IGNORE are shared instances of the two behaviors.
 */
package app.ui2

import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.PurchasesError
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionException
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionExceptionSource

class PurchaseErrorHandler(val variant: Int) : (PurchasesError) -> Unit {

    override fun invoke(o: PurchasesError) {
        val e = o
        when (variant) {
            0 -> {}
            else -> {
                Bugsnag.notify(
                    PurchaseSubscriptionException(
                        e.toString(),
                        PurchaseSubscriptionExceptionSource.MODIFY_SUBSCRIPTION
                    )
                )
            }
        }
    }

    companion object {
        @JvmField
        val REPORT = PurchaseErrorHandler(1)
        @JvmField
        val IGNORE = PurchaseErrorHandler(0)
    }
}
