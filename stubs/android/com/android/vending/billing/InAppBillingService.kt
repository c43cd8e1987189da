/*
 * STAND-IN, not Google Play: the Play Store's in-app billing service, which Google Play Billing
 * (com.android.billingclient) binds to (action com.android.vending.billing.InAppBillingService.BIND,
 * package com.android.vending) and talks to through the IInAppBillingService protocol. It answers
 * UNPAID: billing is supported, the subscriptions of RevenueCat's stand-in offerings are found
 * (PRODUCTS, with their base plans and prices), nothing is owned or was ever bought, nothing can be
 * consumed or acknowledged, and every purchase is refused (ITEM_UNAVAILABLE) but of a plan a test's
 * own call put on sale (onSale): its buy intent is the Play Store's purchase screen, whose answer,
 * once the user confirms, is that purchase (the screen's intent carries it). A host without a Play
 * Store binds it in the Play Store's place; the tests do so through Robolectric's package manager.
 * The calls that answer through a callback (in-app messages, billing config, alternative billing...)
 * get no answer.
 */
package com.android.vending.billing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel

class InAppBillingService(private val context: Context? = null) : Binder() {

    /** The plans ("product:base plan") a test's own call put on sale. */
    val onSale = mutableSetOf<String>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == INTERFACE_TRANSACTION) {
            reply?.writeString(DESCRIPTOR)
            return true
        }
        val answer: Any = when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS -> OK
            GET_SKU_DETAILS -> bundle(OK).apply { putStringArrayList("DETAILS_LIST", arrayListOf()) }
            GET_SKU_DETAILS_EXTRA_PARAMS -> productDetails(data) ?: return true
            GET_PURCHASES, GET_PURCHASES_EXTRA_PARAMS, GET_PURCHASE_HISTORY -> bundle(OK).apply {
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf())
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf())
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf())
            }
            GET_BUY_INTENT -> bundle(ITEM_UNAVAILABLE)
            GET_BUY_INTENT_EXTRA_PARAMS -> buyIntent(data)
            CONSUME_PURCHASE -> ITEM_NOT_OWNED
            CONSUME_PURCHASE_EXTRA_PARAMS, ACKNOWLEDGE_PURCHASE -> bundle(ITEM_NOT_OWNED)
            else -> return true
        }
        data.enforceInterface(DESCRIPTOR)
        reply?.writeNoException()
        if (answer is Bundle) {
            reply?.writeInt(1)
            answer.writeToParcel(reply ?: return true, 0)
        } else {
            reply?.writeInt(answer as Int)
        }
        return true
    }

    /** Product details (Play Billing's JSON) of the requested subscriptions that PRODUCTS holds. */
    private fun productDetails(data: Parcel): Bundle? {
        data.enforceInterface(DESCRIPTOR)
        data.readInt()
        data.readString()
        val type = data.readString()
        val request = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else Bundle()
        val ids = request.getStringArrayList("ITEM_ID_LIST").orEmpty()
        val found = if (type == "subs") ids.mapNotNull { PRODUCTS[it] } else emptyList()
        data.setDataPosition(0)
        return bundle(OK).apply { putStringArrayList("DETAILS_LIST", ArrayList(found)) }
    }

    /** The purchase screen of a plan on sale (its offer token names the plan), else ITEM_UNAVAILABLE. */
    private fun buyIntent(data: Parcel): Bundle {
        data.enforceInterface(DESCRIPTOR)
        data.readInt()
        val packageName = data.readString()
        val product = data.readString()
        data.readString()
        data.readString()
        val request = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else Bundle()
        data.setDataPosition(0)
        val plan = request.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST")?.firstOrNull()?.removePrefix("standin-$product-")?.substringBefore(':')
        if ("$product:$plan" !in onSale || context == null) return bundle(ITEM_UNAVAILABLE)
        val token = "standin-purchase-${System.nanoTime()}"
        val purchase = org.json.JSONObject().apply {
            put("orderId", "GPA.$token"); put("packageName", packageName); put("productId", product)
            put("purchaseTime", System.currentTimeMillis()); put("purchaseState", 0); put("purchaseToken", token)
            put("quantity", 1); put("autoRenewing", true); put("acknowledged", false)
        }
        val screen = Intent("com.android.vending.billing.PURCHASE").setPackage(PLAY_STORE_PACKAGE)
            .putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString()).putExtra("INAPP_DATA_SIGNATURE", "")
        return bundle(OK).apply { putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE)) }
    }

    private fun bundle(responseCode: Int) = Bundle().apply {
        putInt("RESPONSE_CODE", responseCode)
        putString("DEBUG_MESSAGE", if (responseCode == OK) "" else "Billing stand-in: nothing is sold here.")
    }

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val PLAY_STORE_PACKAGE = "com.android.vending"

        /**
         * The subscriptions on sale: product id to Play Billing's product details JSON. The
         * unlimited plans also have the referral coupon's offer (tag trial-30d: a free month).
         */
        val PRODUCTS: Map<String, String> = mapOf(
            subscription("voxa_subscription_unified", "Voxa Unlimited", true,
                "voxa-subscription-monthly" to Triple("P1M", 9_990_000L, "€9.99"),
                "voxa-subscription-yearly" to Triple("P1Y", 89_990_000L, "€89.99")),
            subscription("voxa_subscription_basic", "Voxa Basic", false,
                "voxa-subscription-basic-monthly" to Triple("P1M", 4_990_000L, "€4.99")),
        )

        private fun phase(period: String, micros: Long, price: String, recurrence: Int, cycles: Int) = org.json.JSONObject().apply {
            put("billingPeriod", period); put("priceAmountMicros", micros); put("formattedPrice", price)
            put("priceCurrencyCode", "EUR"); put("recurrenceMode", recurrence); put("billingCycleCount", cycles)
        }

        private fun subscription(id: String, title: String, couponOffer: Boolean, vararg plans: Pair<String, Triple<String, Long, String>>) =
            id to org.json.JSONObject().apply {
                put("productId", id); put("type", "subs"); put("title", "$title (Voxa)"); put("name", title)
                put("description", title); put("skuDetailsToken", "standin-$id")
                put("subscriptionOfferDetails", org.json.JSONArray(plans.flatMap { (plan, price) ->
                    val base = phase(price.first, price.second, price.third, 1, 0)
                    listOfNotNull(org.json.JSONObject().apply {
                        put("basePlanId", plan); put("offerIdToken", "standin-$id-$plan"); put("offerTags", org.json.JSONArray())
                        put("pricingPhases", org.json.JSONArray(listOf(base)))
                    }, if (!couponOffer) null else org.json.JSONObject().apply {
                        put("basePlanId", plan); put("offerId", "trial-30d"); put("offerIdToken", "standin-$id-$plan:trial-30d")
                        put("offerTags", org.json.JSONArray(listOf("trial-30d")))
                        put("pricingPhases", org.json.JSONArray(listOf(phase("P1M", 0L, "Free", 2, 1), base)))
                    })
                }))
            }.toString()

        private const val OK = 0
        private const val ITEM_UNAVAILABLE = 4
        private const val ITEM_NOT_OWNED = 8

        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_BUY_INTENT = 3
        private const val GET_PURCHASES = 4
        private const val CONSUME_PURCHASE = 5
        private const val GET_BUY_INTENT_EXTRA_PARAMS = 8
        private const val GET_PURCHASE_HISTORY = 9
        private const val IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10
        private const val GET_PURCHASES_EXTRA_PARAMS = 11
        private const val CONSUME_PURCHASE_EXTRA_PARAMS = 12
        private const val GET_SKU_DETAILS_EXTRA_PARAMS = 901
        private const val ACKNOWLEDGE_PURCHASE = 902
    }
}
