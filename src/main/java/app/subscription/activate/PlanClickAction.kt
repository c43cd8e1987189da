/*
 * Forwards a tapped plan to updateSubscriptionInfo; caseIndex is stored but does not affect the
 * result.
 */
package app.subscription.activate

import app.billing.RevenueCatPlan

internal class PlanClickAction(
    private val caseIndex: Int,
    private val viewModel: ActivateSubscriptionViewModel
) : (RevenueCatPlan) -> Unit {

    override fun invoke(revenueCatPlan: RevenueCatPlan) {
        viewModel.updateSubscriptionInfo(revenueCatPlan)
    }
}
