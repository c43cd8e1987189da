/*
 * Checks the rules of SubscriptionCatalog and SubscriptionOfferHelper, and the parts of
 * SubscriptionManager and ActivateSubscriptionHandler that read them. Products and profiles are
 * built with TestProducts. The rules read the user profile saved under "user_profile", so a test
 * saves the profile it needs before calling the rule it checks. setUp starts and empties Hawk and
 * builds a fresh helper for each test. The managers get NoUseCase instances, so any rule that
 * calls a use case fails.
 */
package app.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.TestProducts.option
import app.billing.TestProducts.phase
import app.billing.TestProducts.product
import app.billing.TestProducts.profile
import app.billing.TestProducts.subscription
import app.network.StringResource
import app.persistence.SharedPrefsPersistence
import app.subscription.activate.ActionTrigger
import app.subscription.activate.ApplyCoupon
import app.time.DateFormatter
import app.ui.fragment.AlertDialogConfig
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.TimeStructure
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.models.GoogleReplacementMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import remoteconfig.RemoteConfigFetcher
import java.math.BigDecimal
import java.math.RoundingMode

/** The catalog and offer rules that purchases, plan changes and the paywall rest on. */
@RunWith(AndroidJUnit4::class)
class SubscriptionOfferRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var helper: SubscriptionOfferHelper

    @Before
    fun setUp() {
        Hawk.init(context).build()
        Hawk.deleteAll()
        helper = TestProducts.offerHelper(context)
    }

    /**
     * Rules read the user's store, offers and subscription from here. A later save replaces the
     * earlier one under the same key.
     */
    private fun saveProfile(value: Any) = SharedPrefsPersistence.put(value, "user_profile")

    @Test
    fun catalogMapsStoreIdsToIntervalAndKind() {
        // A full "product:base plan" id resolves to that plan's interval.
        assertEquals(SubscriptionInterval.YEAR, SubscriptionCatalog.intervalOf("voxa_subscription_unified:voxa-subscription-yearly"))
        // A bare id shared by a monthly and a yearly plan resolves to the first entry, the monthly one.
        assertEquals(SubscriptionInterval.MONTH, SubscriptionCatalog.intervalOf("voxa_subscription_unified"))
        assertEquals(SubscriptionKind.BASIC, SubscriptionCatalog.kindOf("voxa_subscription_basic"))
        assertNull(SubscriptionCatalog.kindOf("unknown"))
        // UNLIMITED ids come back in catalog order, one per entry. The unified id is shared by a
        // monthly and a yearly entry, so it appears twice.
        assertEquals(
            listOf("voxa_regular_subscription", "voxa_subscription_unified", "voxa_regular_subscription_yearly", "voxa_subscription_unified"),
            SubscriptionCatalog.subscriptionIdsOfKind(SubscriptionKind.UNLIMITED)
        )
    }

    @Test
    fun trialOptionsFollowTheStoreAndTheActiveOffers() {
        val monthly = product(
            option("voxa_subscription_unified", "voxa-subscription-monthly", listOf("trial-7d")),
            option("voxa_subscription_unified", "voxa-subscription-monthly", listOf("trial-30d")),
            option("voxa_subscription_unified", "voxa-subscription-monthly", listOf("trial-30d-9p99-2m")),
        )
        val yearly = product(option("voxa_subscription_unified", "voxa-subscription-yearly", listOf("trial-7d")))
        val basic = product(
            option("voxa_subscription_basic", "voxa-subscription-basic-monthly", listOf("trial-7d")),
            option("voxa_subscription_basic", "voxa-subscription-basic-monthly", listOf("trial-7d-4p99-2m")),
        )
        // The offer's own tag wins; a missing offer tag falls back to the plain trial of the store.
        saveProfile(profile(store = "it", activeOffer = "9_99_2_months"))
        // With activeOffer "9_99_2_months" the monthly pick is the option tagged
        // trial-30d-9p99-2m, and this profile gets no yearly option.
        var options = SubscriptionOfferHelper.selectSubscriptionOptions(helper, monthly, yearly, basic)
        assertEquals(listOf("trial-30d-9p99-2m"), options.unlimitedMonthly!!.tags)
        assertNull(options.unlimitedYearly)
        // The unlimited offer here matches no option's tag, so both unlimited picks fall back to
        // trial-7d. The basic offer finds its own tagged option.
        saveProfile(profile(store = "ro", activeOffer = "9_99_4_months", activeBasicOffer = "4_99_2_months"))
        options = SubscriptionOfferHelper.selectSubscriptionOptions(helper, monthly, yearly, basic)
        assertEquals(listOf("trial-7d"), options.unlimitedMonthly!!.tags)
        assertEquals(listOf("trial-7d"), options.unlimitedYearly!!.tags)
        assertEquals(listOf("trial-7d-4p99-2m"), options.basicMonthly!!.tags)
        // Without a fallback tag nothing is picked.
        assertNull(SubscriptionOfferHelper.findOption(basic, "trial-14d", null))
    }

    @Test
    fun pricesDiscountsAndPeriodsAreWorkedOutFromThePhases() {
        // Phase prices are in micros, so 4_990_000 is 4.99 and 9_990_000 is 9.99. The intro phase
        // runs three monthly cycles.
        val intro = phase("P1M", 4_990_000, cycles = 3)
        val full = phase("P1Y", 9_990_000)
        // 1 − 4.99/9.99 ≈ 0.50 gives "50". The full-price phase gives null, since it is no
        // discount.
        assertEquals("50", helper.getDiscountPercent(intro, BigDecimal("9.99")))
        assertNull(helper.getDiscountPercent(full, BigDecimal("9.99")))
        // A yearly price per month: 9.99 / 12 = 0.8325, rounded half up.
        assertEquals("0.83 EUR", SubscriptionOfferHelper.formatPriceWithCurrency(helper, full, BigDecimal(12), RoundingMode.HALF_UP, 0))
        assertEquals("9.99 EUR", SubscriptionOfferHelper.formatPriceWithCurrency(helper, full, BigDecimal(12), RoundingMode.HALF_UP, 2))

        val withIntro = option("voxa_subscription_unified", "voxa-subscription-yearly", listOf("trial-7d"), intro, full)
        // An intro of three P1M cycles gives the suffix "/3 mos". The trial label carries the
        // intro's 50 percent.
        assertEquals("/3 mos", SubscriptionOfferHelper.getPeriodSuffix(helper, withIntro)!!.format(context))
        assertEquals(StringResource(R.string.offer_trial_title, listOf("50")),
            SubscriptionOfferHelper.getTrialLabel(helper, withIntro, SubscriptionInterval.YEAR))
        val freeWeek = option("voxa_subscription_unified", "voxa-subscription-monthly", listOf("trial-7d"), phase("P1W", 0), full)
        // A zero-priced P1W first phase is read as a 7-day free trial, held in TimeStructure's
        // third field.
        assertEquals(TimeStructure(0, 0, 7, 0), SubscriptionOfferHelper.getFreeTrialDuration(helper, freeWeek))

        // The soft limit is read in whole hours; 10 hours without a usable value.
        assertEquals(1, SubscriptionOfferHelper.getConsumedHoursLimit(Offering("o", "", mapOf("consumed_seconds_soft_limit" to 5400), emptyList())))
        // A null offering gives the 10-hour default. Above, 5400 seconds is 1.5 hours, which is
        // read as 1.
        assertEquals(10, SubscriptionOfferHelper.getConsumedHoursLimit(null))
    }

    @Test
    fun eligibilityAndTheChangeConfirmationFollowTheProfile() {
        // Before this test saves a profile, a coupon trigger yields the coupon trial and a plain
        // confirm yields the default trial. Once the saved profile has its trial consumed, confirm
        // yields no offer.
        assertEquals(RevenueCatPlanEligibility.TRIAL_FROM_COUPON, SubscriptionOfferHelper.getPlanEligibility(helper, ApplyCoupon(42)))
        assertEquals(RevenueCatPlanEligibility.TRIAL_DEFAULT, SubscriptionOfferHelper.getPlanEligibility(helper, ActionTrigger.confirm))
        saveProfile(profile(trialConsumed = true, subscription = subscription(SubscriptionKind.BASIC, SubscriptionInterval.MONTH,
            newProductId = "voxa_subscription_unified:voxa-subscription-yearly")))
        assertEquals(RevenueCatPlanEligibility.NO_OFFER, SubscriptionOfferHelper.getPlanEligibility(helper, ActionTrigger.confirm))

        // The use cases are NoUseCase, so showSubscriptionInfo must build its dialogs without
        // calling any of them.
        val manager = SubscriptionManager(context, SharedPrefsPersistence, NoUseCase(), helper, NoUseCase(), NoUseCase(),
            DateFormatter(), RemoteConfigFetcher())
        val shown = mutableListOf<Any>()
        // A change that applies at once restarts the subscription; a deferred one names the period end.
        manager.showSubscriptionInfo(GoogleReplacementMode.CHARGE_PRORATED_PRICE) { shown += it }
        manager.showSubscriptionInfo(GoogleReplacementMode.DEFERRED) { shown += it }
        // Both messages name unlimited yearly, the plan of the saved newProductId. Only the
        // deferred one adds a date.
        assertEquals(
            listOf("Your unlimited yearly subscription starts now.", "Your subscription changes to unlimited yearly on 5 March 2026."),
            shown.map { (it as AlertDialogConfig).message!!.format(context) }
        )
    }

    @Test
    fun theUnlimitedCardsTellTheHoursLimitOfTheCurrentOffering() {
        // Saved before the handler runs, because the plans it builds depend on the profile.
        saveProfile(profile(store = "ro", trialConsumed = true))
        // A package whose product has one untagged option with a single 9.99 phase of the given
        // period. Its id is the package type's identifier.
        fun pack(type: PackageType, productId: String, basePlanId: String, period: String) = Package(type.identifier!!, type,
            product(option(productId, basePlanId, emptyList(), phase(period, 9_990_000))), PresentedOfferingContext("o"))
        // The unlimited plans allow 150 hours a month, the basic plan 20.
        val current = Offering("default", "", mapOf("consumed_seconds_soft_limit" to 540_000), listOf(
            pack(PackageType.MONTHLY, "voxa_subscription_unified", "voxa-subscription-monthly", "P1M"),
            pack(PackageType.ANNUAL, "voxa_subscription_unified", "voxa-subscription-yearly", "P1Y")))
        // 540_000 seconds in the current offering is 150 hours, and 72_000 seconds here is 20
        // hours.
        val basic = Offering("basic_subscription_offering", "", mapOf("consumed_seconds_soft_limit" to 72_000),
            listOf(pack(PackageType.MONTHLY, "voxa_subscription_basic", "voxa-subscription-basic-monthly", "P1M")))
        val manager = SubscriptionManager(context, SharedPrefsPersistence, NoUseCase(), helper, NoUseCase(), NoUseCase(),
            DateFormatter(), RemoteConfigFetcher())
        var offering: RevenueCatOffering? = null
        val offerings = Offerings(current, mapOf("default" to current, "basic_subscription_offering" to basic))
        // The handler delivers the built offering through the callback. runBlocking returns only
        // once execute has finished.
        runBlocking { ActivateSubscriptionHandler(manager, offerings, ActionTrigger.confirm) { offering = it }.execute() }

        // Each unlimited plan must carry exactly one hours benefit, since single throws otherwise.
        // It is formatted with the context's resources.
        val hours = offering!!.plans.filterIsInstance<RevenueCatPlan>().filter { it.kind == SubscriptionKind.UNLIMITED }.map { plan ->
            plan.benefits.single { (it as? StringResource)?.resourceId == R.string.plan_feature_unlimited_hours }.format(context)
        }
        // Both unlimited plans show 150 hours from the current offering, not the basic offering's
        // 20.
        assertEquals(listOf("Up to 150 hours a month", "Up to 150 hours a month"), hours)
    }

    /** A use case these rules never reach. */
    private class NoUseCase<P, R> : app.usecase.SuspendUseCase<P, R>() {
        /**
         * Throws on any call, so a rule that reaches a use case fails the test.
         */
        override suspend fun execute(params: P): Any? = throw IllegalStateException("not expected")
    }
}
