package app.ui2

import app.content.ui.SubscriptionPlanItemModifiableModel

/**
 * OfferingsLoader2's result: the subscriber's own plan (null when the caller does not want it) and
 * the other plans it may change to. Written from its caller.
 */
class PlanSelection(
    val primary: SubscriptionPlanItemModifiableModel?,
    val additional: List<SubscriptionPlanItemModifiableModel>
)
