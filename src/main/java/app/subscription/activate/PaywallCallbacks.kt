/*
 * Packs three unrelated single-argument callbacks into one class, with kind choosing the
 * behaviour. The companion holds one shared instance for each of kinds 0, 1 and 2. Each branch
 * casts p1 to its own type, so handing an instance the argument meant for another kind fails with
 * ClassCastException.
 */
package app.subscription.activate

import androidx.compose.material.ModalBottomSheetValue
import androidx.constraintlayout.compose.ConstrainScope
import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.PurchasesError
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionException
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionExceptionSource
import kotlin.jvm.internal.Lambda

class PaywallCallbacks(private val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                // Yields false only for HalfExpanded and true for every other sheet state.
                val p = p1 as ModalBottomSheetValue
                p != ModalBottomSheetValue.HalfExpanded
            }
            1 -> {
                // Pins the element's top and start to the parent's, leaving its bottom and end
                // unconstrained.
                val constrainAs = p1 as ConstrainScope
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.start.linkTo(constrainAs.parent.start)
                Unit
            }
            else -> {
                // Any kind other than 0 or 1 reports the purchase error to Bugsnag. The error's
                // string form becomes the message, tagged with the activate-subscription source.
                Bugsnag.notify(
                    PurchaseSubscriptionException(
                        (p1 as PurchasesError).toString(),
                        PurchaseSubscriptionExceptionSource.ACTIVATE_SUBSCRIPTION,
                    )
                )
                Unit
            }
        }

    companion object {
        @JvmField
        val SHEET_CHECK = PaywallCallbacks(0)

        @JvmField
        val CONSTRAINT = PaywallCallbacks(1)

        @JvmField
        val ERROR_REPORT = PaywallCallbacks(2)
    }
}
