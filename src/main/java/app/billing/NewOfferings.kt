package app.billing

import com.revenuecat.purchases.Offerings

// Written from their callers (OfferingsLoader, OfferingsResultHandler, ErrorResultHandler,
// OfferingsPurchaseHandler), which only pass them on to their callbacks: the offerings loaded (none
// after an error) with the purchase flag passed through unchanged. Nothing built constructs them.
class NewOfferings(val offerings: Offerings?, val isPurchase: Boolean)

class PurchaseDetails(val offerings: Offerings)

fun loadOfferingsCoroutine(offerings: Offerings, mapper: SubscriptionOfferHelper): NewOfferings =
    NewOfferings(offerings, false)

fun loadNewOfferings(helper: SubscriptionOfferHelper, offerings: Offerings?, isPurchase: Boolean): NewOfferings =
    NewOfferings(offerings, isPurchase)

fun loadPurchaseDetails(helper: SubscriptionOfferHelper, offerings: Offerings): PurchaseDetails =
    PurchaseDetails(offerings)
