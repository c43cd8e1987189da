/*
 * Reacts to RevenueCat customer info by refreshing the user, clearing the loading state, then
 * showing one of two alert dialogs. Which dialog appears, and whether onActive or onInactive(null)
 * fires, depends on the active entitlements.
 */
package app.billing

import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.LoadingState
import app.network.StringResource
import com.revenuecat.purchases.CustomerInfo

class EntitlementStatusHandler(
    private val viewModel: SubscriptionManager,
    private val onState: (Any) -> Unit,
    private val customerInfo: CustomerInfo,
    private val onActive: () -> Unit,
    private val onInactive: (String?) -> Unit,
    private val onFinish: () -> Unit
) {
    suspend fun execute() {
        viewModel.refreshUserAfterDelay()
        val loading = LoadingState(false)
        onState(loading)
        val info = customerInfo.entitlements
        val activeMap = info.active
        // A single active entitlement is enough to take the first branch.
        if (!activeMap.isEmpty()) {
            val dialog = AlertDialogConfig(null, StringResource(2132017975, null))
            onState(dialog)
            onActive()
        } else {
            val dialog2 = AlertDialogConfig(null, StringResource(2132017971, null))
            onState(dialog2)
            onInactive(null)
        }
        // onFinish runs after either branch.
        onFinish()
    }
}
