/*
 * Builds billing fixtures for the tests: pricing phases feed subscription options, options feed a
 * store product, and subscriptions feed user profiles. offerHelper wires a real
 * SubscriptionOfferHelper around an AccountApi whose every call throws, so a test that reaches the
 * backend fails at once. SharedPrefsPersistence is the one store shared by the helper, its locale
 * manager and its visit tracker, so anything a test writes there is seen by all three.
 */
package app.billing

import android.content.Context
import app.api.AccountApi
import app.data.user.UserRepositoryImpl
import app.locale2.StoreLocaleManager
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.persistence.SharedPrefsPersistence
import app.time.DateFormatter
import app.usecase.FetchCountryCodeUseCase
import com.android.billingclient.api.ProductDetails
import com.quadevo.voxa.data.models.Store
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.data.models.UserProfile
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.RecurrenceMode
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOptions
import com.revenuecat.purchases.models.TestStoreProduct
import visits.VisitTracker
import java.lang.reflect.Proxy

/** Store products and profiles as Google Play and the backend describe them, for the billing tests. */
object TestProducts {
    /**
     * With no cycles the phase recurs forever and its cycle count stays null; otherwise it is
     * finite with that count. The price's formatted text is just the micros as digits, always in
     * EUR. For example, phase("P1W", 0, 1) is one free week shown as "0".
     */
    fun phase(iso: String, micros: Long, cycles: Int? = null) =
        PricingPhase(Period.create(iso), if (cycles == null) RecurrenceMode.INFINITE_RECURRING else RecurrenceMode.FINITE_RECURRING,
            cycles, Price("$micros", micros, "EUR"))

    /** Play's own product description; its constructor is package-private. */
    private fun productDetails(productId: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"$productId","type":"subs","title":"t","name":"n","description":"d"}""")

    /**
     * The first tag becomes the offer id, so no tags means a base plan with a null offer id.
     * Because the phases vararg follows the defaulted tags, callers passing phases positionally
     * must pass tags too. Each call builds a fresh ProductDetails, and the token is "token-" plus
     * the base plan id.
     */
    fun option(productId: String, basePlanId: String, tags: List<String> = emptyList(), vararg phases: PricingPhase) =
        GoogleSubscriptionOption(productId, basePlanId, if (tags.isEmpty()) null else tags.first(), phases.toList(), tags,
            productDetails(productId), "token-$basePlanId")

    /** A product whose subscription options are the given ones. */
    fun product(vararg options: GoogleSubscriptionOption): StoreProduct =
        object : StoreProduct by TestStoreProduct("p", "n", "t", "d", Price("1", 1, "EUR"), Period.create("P1M"), null, null) {
            // Only the options are overridden: id, price and period still come from the delegate,
            // fixed at "p" and one month whatever options are given.
            override val subscriptionOptions = SubscriptionOptions(options.toList())
        }

    /**
     * The arguments land at fixed positions of UserProfile and every other field is null, apart
     * from the id "u1", the true flag and the Store with id 1 carrying the given code.
     */
    fun profile(store: String = "ro", activeOffer: String? = null, activeBasicOffer: String? = null, trialConsumed: Boolean? = null,
                subscription: Subscription? = null) =
        UserProfile("u1", null, null, null, subscription, true, "", null, null, trialConsumed, null, activeOffer, activeBasicOffer,
            null, null, null, null, null, null, null, Store(1, store), null)

    /**
     * Id 7, 9.99 EUR and the timestamp are fixed; only kind, interval, status (ACTIVE unless
     * given) and newProductId vary.
     */
    fun subscription(kind: SubscriptionKind, interval: SubscriptionInterval, status: SubscriptionStatus = SubscriptionStatus.ACTIVE,
                     newProductId: String? = null) =
        Subscription(7, status, null, null, 9.99, "EUR", "2026-03-05T10:00:00Z", false, null, null, interval, kind, newProductId)

    fun offerHelper(context: Context): SubscriptionOfferHelper {
        // A dynamic proxy sends every method through this handler, equals, hashCode and toString
        // included, so even those throw.
        val noApi = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, _, _ ->
            throw IllegalStateException("no API call expected")
        } as AccountApi
        // The country lookup runs through the throwing API, so a test whose locale falls back to
        // the backend fails with IllegalStateException rather than hanging.
        val locales = StoreLocaleManager(context, SharedPrefsPersistence,
            FetchCountryCodeUseCase(UserRepositoryImpl(noApi), SharedPrefsPersistence), IpAddressFetcher(NetworkMonitor(context)))
        return SubscriptionOfferHelper(context, SharedPrefsPersistence, DateFormatter(), locales, VisitTracker(SharedPrefsPersistence))
    }
}
