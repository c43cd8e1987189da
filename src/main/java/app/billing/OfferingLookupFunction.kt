package app.billing

import com.revenuecat.purchases.Offering

class OfferingLookupFunction(
    private val mapper: SubscriptionOfferHelper,
    private val offering: Offering,
    private val index: Int,
) : () -> Int? {
    /**
     * Recomputed from the mapper on every call.
     */
    override fun invoke(): Int? {
        return mapper.getConsumedHoursLimit(offering)
    }
}
