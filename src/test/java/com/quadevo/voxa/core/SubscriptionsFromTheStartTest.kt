package com.quadevo.voxa.core

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.AccountApi
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.ui.binding.AccountBinding
import app.ui.binding2.RecyclerListBinding
import app.ui.fragment.BaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment
import com.quadevo.voxa.core.myprofile.myAccount.MyAccountFragment
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import java.net.HttpURLConnection
import java.net.URL
import app.usecase.FetchUserProfileUseCase
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.core.myprofile.discountcoupons.DiscountCouponsFragment

/**
 * The subscription jobs from the app's start, signed in, against the backend stand-in and the
 * billing stand-ins (RevenueCat's server and the Play Store's billing service), which
 * answer unpaid unless the test's own call makes the user a paying one.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class SubscriptionsFromTheStartTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() {
        StartedApp.install()
        BillingStandIns.bind()
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.published.clear()
        StartedApp.close()
        BillingStandIns.unbind()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Signs up ([beforeSignIn] runs with the new id), opens the profile tab and taps its My account row. */
    private fun myAccount(email: String, beforeSignIn: (String) -> Unit): Pair<MainActivity, MyAccountFragment> {
        StartedApp.signUpByEmail(email, beforeSignIn = beforeSignIn)
        val activity = StartedApp.launch()
        profileRow(activity, R.string.my_profile_my_account).performClick()
        waitFor("my account") { StartedApp.shownFragment(activity) is MyAccountFragment }
        return activity to StartedApp.shownFragment(activity) as MyAccountFragment
    }

    /** The profile tab's row of [textRes], once shown. */
    private fun profileRow(activity: MainActivity, textRes: Int): View {
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_profile_graph
        waitFor("the profile tab") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        val text = activity.getString(textRes)
        val list = ((StartedApp.shownFragment(activity) as BaseFragment).binding as RecyclerListBinding).recyclerView
        waitFor("the row $text") { findText(list, text) != null || false.also { list.scrollBy(0, 200) } }
        return findText(list, text)!!.parent as View
    }

    /** A friend signs up with the [code] of the one who invited them (through the backend, as another device would). */
    private fun signUpInvited(email: String, code: String) {
        val connection = URL("http://127.0.0.1:" + System.getProperty("https.proxyPort") + "/api/v2/users").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"user\": {\"email\": \"$email\", \"password\": \"Secret123!\", \"referral_code\": \"$code\"}}".toByteArray()) }
        check(connection.responseCode == 201) { "the stand-in answered ${connection.responseCode}" }
    }

    /** Runs the main looper with its clock going (the restore waits two seconds before the profile). */
    private fun waitWithClock(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Opens My account with the restore button, which remote config gates, and taps it. */
    private fun restore(email: String, paid: Boolean): Pair<MainActivity, MyAccountFragment> {
        FirebaseRemoteConfig.published["android_restore_purchase_allowed"] = true
        // The test's own purchase: RevenueCat's stand-in holds it, and (as RevenueCat tells the
        // backend) the backend's subscription follows once restored.
        val (activity, fragment) = myAccount(email) { if (paid) BillingStandIns.pay(it) }
        val details = (fragment.binding as AccountBinding).subscriptionDetails
        waitFor("the restore button") { details.composeView.visibility == View.VISIBLE }
        compose.onNodeWithText(activity.getString(R.string.restore_purchases)).performClick()
        if (paid) TestAppGraph.subscribe(email)
        waitWithClock("the restore's answer") { dialogMessage() != null }
        return activity to fragment
    }

    @Test
    fun restoringWithoutAPurchaseFindsNothing() {
        val (activity, _) = restore("rita@example.com", paid = false)
        assertEquals(activity.getString(R.string.restore_purchase_nothing_to_restore), dialogMessage())
    }

    @Test
    fun restoringAfterAPurchaseTurnsTheEntitlementOn() {
        val (activity, fragment) = restore("paul@example.com", paid = true)
        assertEquals(activity.getString(R.string.restore_purchase_restored), dialogMessage())
        // The details follow the refreshed profile: a subscriber is offered no restore.
        waitWithClock("the subscription") { (fragment.binding as AccountBinding).subscriptionDetails.composeView.visibility != View.VISIBLE }
    }

    @Test
    fun aCancelledStripeSubscriptionIsReactivatedFromMyAccount() {
        val (activity, fragment) = myAccount("rosa@example.com") { TestAppGraph.subscribe(it, cancelAtPeriodEnd = true) }
        val details = (fragment.binding as AccountBinding).subscriptionDetails
        waitFor("the reactivate button") { details.secondaryButton.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.subscription_activate), details.secondaryButton.text.toString())
        details.secondaryButton.performClick()
        // Renewing again, the subscription offers its change of plan instead.
        waitWithClock("the renewing subscription") { details.primaryButton.text.toString() == activity.getString(R.string.subscription_modify) }
        assertEquals(View.GONE, details.secondaryButton.visibility)
    }

    /** A subscriber opens the cancel flow from My account's cancel button and answers its survey. */
    private fun cancelFlow(email: String, status: String): MainActivity {
        val (activity, fragment) = myAccount(email) { TestAppGraph.subscribe(it, status = status) }
        (fragment.binding as AccountBinding).cancelButton.performClick()
        waitFor("the cancel flow") { StartedApp.shownFragment(activity) is CancelSubscriptionFragment }
        waitWithClock("the survey") { compose.onAllNodesWithText("Too expensive").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Too expensive").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Prices went up")
        compose.onNodeWithText(activity.getString(R.string.cancel_flow_continue_cancellation)).performClick()
        return activity
    }

    private fun standInProfile() = runBlocking { GlobalContext.get().get<AccountApi>().getCurrentProfile() }.profile!!

    @Test
    fun cancellingPastTheCheaperPlanOpensTheSubscriptionsManagementPage() {
        val activity = cancelFlow("carl@example.com", "active")
        // The survey's reason reaches the stand-in; a monthly unlimited plan is offered the basic one.
        waitWithClock("the offer") { compose.onAllNodesWithText(activity.getString(R.string.cancel_flow_offer_basic_title)).fetchSemanticsNodes().isNotEmpty() }
        // The basic plan's listening time, in words.
        compose.onAllNodesWithText(activity.getString(R.string.until_time, "10 hours"), substring = true).onFirst().assertExists()
        assertEquals("Too expensive" to "Prices went up", standInProfile().let { it.cancelReason to it.cancelReasonDetails })
        compose.onNodeWithText(activity.getString(R.string.cancel_flow_continue_cancellation)).performClick()
        // Declined: the store's management of the subscription opens, and the flow goes back.
        waitWithClock("the management page") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.dataString)
        waitFor("my account") { StartedApp.shownFragment(activity) is MyAccountFragment }
    }

    @Test
    fun theCancelFlowsBackButtonReturnsToMyAccount() {
        val (activity, fragment) = myAccount("bo@example.com") { TestAppGraph.subscribe(it) }
        (fragment.binding as AccountBinding).cancelButton.performClick()
        waitFor("the cancel flow") { StartedApp.shownFragment(activity) is CancelSubscriptionFragment }
        compose.onNodeWithContentDescription(activity.getString(R.string.app_back_button)).performClick()
        waitFor("my account") { StartedApp.shownFragment(activity) is MyAccountFragment }
    }

    @Test
    fun aTrialTakesTheFreeMonthThroughDefer() {
        val activity = cancelFlow("tina@example.com", "trialing")
        waitWithClock("the offer") { compose.onAllNodesWithText(activity.getString(R.string.cancel_flow_offer_free_month_title)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.cancel_flow_accept_offer)).performClick()
        waitWithClock("the offer's answer") { dialogMessage() != null }
        assertEquals(activity.getString(R.string.cancel_flow_free_month_applied), dialogMessage())
        assertEquals(listOf("cancel_flow_1_month_free"), standInProfile().consumedOffers)
    }

    @Test
    fun thePaywallListsTheStoresPlansAndAPurchaseWithoutOneEndsInTheErrorDialog() {
        // Online, as the home feed's covers (Coil's loader, one a process, keeps the network of the
        // case that makes it) are loaded on the way.
        StartedApp.online()
        StartedApp.signUpByEmail("paywall@example.com")
        val activity = StartedApp.launch()
        compose.clickWhenShown(activity.getString(R.string.cta_card_title_shorts_premium))
        waitFor("the paywall") { StartedApp.shownFragment(activity) is ActivateSubscriptionFragment }
        // The plans of RevenueCat's offerings, priced by the Play Store's stand-in.
        waitWithClock("the plans") { compose.onAllNodesWithText("89.99 EUR", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The monthly plan comes before the yearly one.
        compose.onAllNodesWithText("9.99 EUR", substring = true).onFirst().performScrollTo().performClick()
        val paywall = StartedApp.shownFragment(activity) as ActivateSubscriptionFragment
        // The purchase button stays in the paywall's footer, below the scrolling plans.
        compose.onNodeWithText(paywall.viewModel.getState()!!.continueButtonText.format(activity)).performClick()
        // The store refuses the purchase: the paywall's error dialog.
        waitWithClock("the purchase's error") { dialogMessage() == activity.getString(R.string.common_dialog_desc_random) }
        // The clock runs on past the taps' animations and the purchase button's five-second guard:
        // a frame left pending when the case ends would stall Compose in later cases.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
    }

    @Test
    fun aSubscriberChangesPlanFromMyAccount() {
        // Paying for the basic plan (the backend's subscription and RevenueCat's customer), the
        // subscriber opens the plans by My account's change button.
        val (activity, fragment) = myAccount("chris@example.com") {
            TestAppGraph.subscribe(it); BillingStandIns.pay(it, "voxa_subscription_basic", "voxa-subscription-basic-monthly")
        }
        (fragment.binding as AccountBinding).changeButton.performClick()
        waitFor("the plans") { StartedApp.shownFragment(activity) is ActivateSubscriptionFragment }
        waitWithClock("the plans") { compose.onAllNodesWithText("89.99 EUR", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("9.99 EUR", substring = true).onFirst().performScrollTo().performClick()
        val paywall = StartedApp.shownFragment(activity) as ActivateSubscriptionFragment
        compose.onNodeWithText(paywall.viewModel.getState()!!.continueButtonText.format(activity)).performClick()
        // A change: RevenueCat's customer names the basic plan to replace, whose purchase the Play
        // Store's stand-in (which sells nothing) can't find. The dialog's second button tells the
        // error.
        waitWithClock("the purchase's error") { dialogMessage() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2)!!.performClick()
        waitWithClock("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("existing purchase for SKU: voxa_subscription_basic"))
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
    }

    @Test
    fun aReferralCouponIsListedAndAppliedFromTheProfile() {
        // A Stripe subscriber invites a friend, who signs up with her code: she gets a coupon.
        StartedApp.signUpByEmail("ann@example.com") { TestAppGraph.subscribe(it) }
        signUpInvited("ben@example.com", SharedPrefsPersistence.getUserProfile()!!.referralCode!!)
        val activity = StartedApp.launch()
        val row = profileRow(activity, R.string.my_profile_discount_coupons)
        // The coupons row's badge: one coupon available.
        waitFor("the badge") { findText(row, "1") != null }
        row.performClick()
        waitFor("the coupons") { StartedApp.shownFragment(activity) is DiscountCouponsFragment }
        compose.waitUntil(20_000) { compose.onAllNodesWithText(activity.getString(R.string.discount_coupon_title)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.discount_coupon_apply)).performClick()
        // A renewing subscription asks first; then the backend applies the coupon.
        waitWithClock("the confirmation") { dialogMessage()?.startsWith("Your next payment") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        waitWithClock("the coupon applied") { dialogMessage() == activity.getString(R.string.discount_coupon_applied) }
        ShadowDialog.getLatestDialog().dismiss()
        // Back on the profile, the badge is gone.
        activity.onBackPressedDispatcher.onBackPressed()
        val again = profileRow(activity, R.string.my_profile_discount_coupons)
        waitWithClock("no badge") { findText(again, "1") == null }
    }

    @Test
    fun aCouponsPurchaseMarksItUsed() {
        StartedApp.signUpByEmail("gina@example.com")
        signUpInvited("hal@example.com", SharedPrefsPersistence.getUserProfile()!!.referralCode!!)
        val activity = StartedApp.launch()
        profileRow(activity, R.string.my_profile_discount_coupons).performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText(activity.getString(R.string.discount_coupon_apply)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.discount_coupon_apply)).performClick()
        waitFor("the paywall") { StartedApp.shownFragment(activity) is ActivateSubscriptionFragment }
        // The coupon's plans: the stores' free month of the unlimited plans. The test's own purchase
        // of the monthly one lets it through.
        waitWithClock("the plans") { compose.onAllNodesWithText("89.99 EUR", substring = true).fetchSemanticsNodes().isNotEmpty() }
        BillingStandIns.pay(SharedPrefsPersistence.getUserProfile()!!.id)
        compose.onAllNodesWithText("9.99 EUR", substring = true).onFirst().performScrollTo().performClick()
        val paywall = StartedApp.shownFragment(activity) as ActivateSubscriptionFragment
        compose.onNodeWithText(paywall.viewModel.getState()!!.continueButtonText.format(activity)).performClick()
        waitWithClock("the Play Store's purchase screen") { shadowOf(activity).peekNextStartedActivity() != null }
        BillingStandIns.confirmPurchase(activity)
        // The purchase told to the backend: the coupon is used, none is left.
        waitWithClock("the coupon used") { runBlocking { GlobalContext.get().get<AccountApi>().getCurrentProfile() }.hasActiveCoupons == false }
        // The paywall closes on the refreshed profile; back on the profile, the badge is gone.
        waitWithClock("the coupons again") { StartedApp.shownFragment(activity) is DiscountCouponsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        val again = profileRow(activity, R.string.my_profile_discount_coupons)
        waitWithClock("no badge") { findText(again, "1") == null }
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
    }

    @Test
    fun theHomesSheetOfNewCouponsMarksThemSeenWhenClosed() {
        StartedApp.signUpByEmail("cleo@example.com")
        signUpInvited("dan@example.com", SharedPrefsPersistence.getUserProfile()!!.referralCode!!)
        val activity = StartedApp.launch()
        val unseen = activity.resources.getQuantityString(R.plurals.coupons_unseen_title, 1, 1)
        compose.waitUntil(20_000) { compose.onAllNodesWithText(unseen).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.close)).performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText(unseen).fetchSemanticsNodes().isEmpty() }
        // The backend has them seen: the profile fetched again counts none unseen.
        val profiles = GlobalContext.get().get<FetchUserProfileUseCase>()
        waitWithClock("the coupons seen") { runBlocking { profiles.fetchUserProfile() }; SharedPrefsPersistence.getUserProfile()!!.unseenCouponsCount == 0 }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StartedApp.startStandIn()
            BillingStandIns.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            BillingStandIns.stop()
            StartedApp.stopStandIn()
        }
    }
}
