package app.subscription.activate

import app.network.StringResource

/**
 * The trial offer of the selected plan (ActivateSubscriptionViewModel.updateSubscriptionInfo):
 * the trial's length and end date, the price text after it and, with an intro phase, its end date
 * and the renewal text.
 */
data class OfferDetails(
    val subscriptionLength: StringResource,
    val endDate: String,
    val subscribeText: StringResource,
    val introEndDate: String?,
    val renewalText: StringResource?,
)

/** A text block of the paywall (ContentBox). */
class PlanResult(val text: String)
