package app.subscription.activate

import androidx.compose.material.ModalBottomSheetValue
import com.revenuecat.purchases.PurchasesError

/** The paywall's shared callbacks, typed for their callers (PaywallCallbacks' instances). */
object ActivateSubscriptionLambdas {
    val confirmSheetValueChange: (ModalBottomSheetValue) -> Boolean = { PaywallCallbacks.SHEET_CHECK(it) as Boolean }

    val onChangeConfigError: (PurchasesError) -> Unit = { PaywallCallbacks.ERROR_REPORT(it) }
}
