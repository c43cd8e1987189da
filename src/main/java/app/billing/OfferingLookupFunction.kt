/*
 * Wraps an offering in a no-argument function that returns
 * SubscriptionOfferHelper.getConsumedHoursLimit for it.
 */
package app.billing

import com.revenuecat.purchases.Offering

class OfferingLambda(
    private val mapper: SubscriptionOfferHelper,
    private val offering: Offering?,
    private val index: Int,
) : () -> Int? {
    override fun invoke(): Int? {
        return SubscriptionOfferHelper.getConsumedHoursLimit(offering)
    }
}
