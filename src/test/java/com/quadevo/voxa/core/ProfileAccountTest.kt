package com.quadevo.voxa.core

import android.view.View
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.quadevo.voxa.core.sendreferrallink.SendReferralLinkFragment
import android.text.Spanned
import android.text.style.ClickableSpan
import com.quadevo.voxa.data.models.PageTypes
import android.net.ConnectivityManager
import android.app.Activity
import app.ui.binding.RecyclerBinding
import com.quadevo.voxa.core.myprofile.audioPermissions.AudioPermissionsFragment
import android.app.NotificationManager
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import app.api.AccountApi
import app.locale2.StoreLocaleManager
import app.offline.OfflineMetadataRepository
import app.ui.binding.PdfWebBinding
import app.ui.binding2.RecyclerListBinding
import com.quadevo.voxa.core.myprofile.MyProfileFragment
import app.ui.binding.RecyclerToolbarBindingBase
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.core.myprofile.notificationSettings.NotificationSettingsFragment
import com.quadevo.voxa.core.pageViewer.PageViewerFragment
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.persistence.SharedPrefsPersistence
import app.ui.binding.AccountBinding
import app.ui.binding.BottomBarBindingBase
import app.ui.binding2.FormBinding2
import app.ui.fragment.BaseFragment
import app.usecase.LoginUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.myprofile.changePassword.ChangePasswordFragment
import com.quadevo.voxa.core.myprofile.deleteAccount.DeleteAccountFragment
import com.quadevo.voxa.core.myprofile.myAccount.MyAccountFragment
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/**
 * The profile tab's account screens, opened from its rows by a user signed up by e-mail (made a
 * paying one at the stand-in for the subscription details): My account, changing the password,
 * deleting the account.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class ProfileAccountTest {
    /**
     * Outer rule, around the Compose rule.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    /**
     * Used for the Compose parts (the referral card and screen); the rest is view-based.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    /**
     * Returns the first TextView, in child order, whose text equals text exactly; null when none
     * does.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Signs up and opens the profile tab. */
    private fun profile(email: String, subscribed: Boolean = false): MainActivity {
        StartedApp.signUpByEmail(email)
        if (subscribed) TestAppGraph.subscribe(email)
        val activity = StartedApp.launch()
        // Setting the selected item switches tabs as a tap would.
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_profile_graph
        waitFor("the profile tab") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        return activity
    }

    /** Taps the profile's row named by [row]; returns the screen opened. */
    private inline fun <reified T : BaseFragment> tap(activity: MainActivity, row: Int): T {
        val text = activity.getString(row)
        // Expects the shown fragment's binding to be a RecyclerListBinding, so this works from the
        // profile menu.
        val list = ((StartedApp.shownFragment(activity) as BaseFragment).binding as RecyclerListBinding).recyclerView
        // The menu is longer than the screen: scrolled down until the row is laid out.
        waitFor("the row $text") { findText(list, text) != null || false.also { list.scrollBy(0, 200) } }
        (findText(list, text)!!.parent as View).performClick()
        // The reified T lets the wait check the fragment's type. Rows that open no screen pass
        // MyProfileFragment, which is already shown, so the wait passes at once.
        waitFor("the screen") { StartedApp.shownFragment(activity) is T }
        return StartedApp.shownFragment(activity) as T
    }

    /** Signs up, opens the profile tab and taps the row named by [row]; returns the screen opened. */
    private inline fun <reified T : BaseFragment> open(email: String, row: Int, subscribed: Boolean = false): Pair<MainActivity, T> =
        profile(email, subscribed).let { it to tap<T>(it, row) }

    private fun back(activity: MainActivity) {
        // Goes back through the dispatcher, as the system back action would, then waits for the
        // profile again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the profile") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
    }

    @Test
    fun myAccountShowsTheAccountAndSubscriptionAndBackReturnsToTheProfile() {
        val (activity, fragment) = open<MyAccountFragment>("ann@example.com", R.string.my_profile_my_account, true)
        val binding = fragment.binding as AccountBinding
        // The account row shows the signed-up e-mail.
        waitFor("the account row") { findText(binding.recyclerView, "ann@example.com") != null }
        // The subscription block appears only once that data has loaded.
        waitFor("the subscription") { binding.subscriptionDetails.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.subscriptionDetails.leftButton.root.visibility)
        // Each block below the one before it; the buttons say what they do.
        binding.root.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
        val details = binding.subscriptionDetails
        // These positions come from the measure and layout forced just above, at the root's own
        // size; each block must start at or below the bottom of the block before it.
        assertTrue(details.rightButton.root.top >= details.leftButton.root.bottom)
        assertTrue(binding.paymentDetails.root.top >= details.root.bottom && binding.cancelButton.top >= binding.paymentDetails.root.bottom)
        assertEquals(activity.getString(R.string.my_account_cancel_subscription), binding.cancelButton.text.toString())
        assertEquals(activity.getString(R.string.my_account_change_subscription), binding.changeButton.text.toString())

        back(activity)
    }

    @Test
    fun helpAndTermsOpenInThePageViewerAndPersonalDataOnTheRoStore() {
        val activity = profile("eve@example.com")
        val links = GlobalContext.get().get<StoreLocaleManager>().getLinks()
        // Each row's URL is paired with its link from the store locale manager, and back() between
        // rows makes every tap start from the profile.
        for ((row, url) in listOf(R.string.my_profile_faq to links.faq, R.string.my_profile_terms to links.termsAndConditions)) {
            val page = tap<PageViewerFragment>(activity, row)
            val web = (page.binding as PdfWebBinding).webView
            // lastLoadedUrl stays null until the web view is told to load, so its first value is
            // the page's URL.
            waitFor("the page") { shadowOf(web).lastLoadedUrl != null }
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            assertEquals(View.VISIBLE, web.visibility)
            back(activity)
        }
        // The stand-in's accounts are on the "ro" store, whose profile offers the personal data page.
        tap<MyProfileFragment>(activity, R.string.my_profile_personal_data)
        // The row starts an outside activity for the website base link, read from the recorded
        // intent.
        assertEquals(links.websiteBase, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun notificationSettingsSendTheEmailChoiceAndOpenTheSystemSettings() {
        // The user has turned the app's notifications off in the system settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val (activity, fragment) = open<NotificationSettingsFragment>("fay@example.com", R.string.my_profile_notifications)
        val list = (fragment.binding as RecyclerToolbarBindingBase).recyclerView
        val account = GlobalContext.get().get<AccountApi>()
        // A new profile starts with notifications not accepted, so the switch's change can be
        // seen.
        assertFalse(runBlocking { account.getCurrentProfile() }.hasAcceptedNotifications)
        waitFor("the e-mail switch") { findSwitch(list) != null }
        findSwitch(list)!!.performClick()
        waitFor("the choice at the stand-in") { runBlocking { account.getCurrentProfile() }.hasAcceptedNotifications }
        // While the app may not notify, the push row opens the system's notification settings for it.
        (findText(list, activity.getString(R.string.manage_notifications_push_notifications_title))!!.parent as View).performClick()
        // Robolectric's application shadow records the started intent; it must open this app's
        // notification settings.
        val settings = shadowOf(activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun backgroundPlaybackShowsTheDevicesStateAndAsksForWhatIsMissing() {
        // The app is battery-optimized and Data Saver restricts its background data.
        val app = RuntimeEnvironment.getApplication()
        // Data Saver reports background data as restricted for the app.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
        val (activity, fragment) = open<AudioPermissionsFragment>("hal@example.com", R.string.my_profile_audio_permissions)
        // RecyclerBinding here, unlike the menu's RecyclerListBinding.
        val list = (fragment.binding as RecyclerBinding).recyclerView
        // The screen's title is the profile row's.
        assertTrue(findText(fragment.requireView(), activity.getString(R.string.my_profile_audio_permissions)) != null)
        // Waits for the row's text, then takes the visible switch inside that text's parent.
        fun switch(row: Int) = waitFor("the switch of ${activity.getString(row)}") { findText(list, activity.getString(row)) != null }
            .let { findSwitch(findText(list, activity.getString(row))!!.parent as View)!! }
        // Both switches must start unchecked, matching the device state.
        waitFor("the device's state") { !switch(R.string.audio_permissions_battery).isChecked && !switch(R.string.audio_permissions_background_data).isChecked }
        switch(R.string.audio_permissions_battery).performClick()
        // The battery switch starts its prompt for a result, so it is read from
        // nextStartedActivityForResult.
        val prompt = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, prompt.action)
        assertEquals("package:" + activity.packageName, prompt.dataString)
        // The user declines; back on the screen, the switch follows the device again.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_CANCELED, null)
        // Pausing and resuming hands the screen its return from the prompt; the declined result
        // must leave the battery switch unchecked.
        StartedApp.launched!!.pause().resume()
        waitFor("the switch off again") { !switch(R.string.audio_permissions_battery).isChecked }
        switch(R.string.audio_permissions_background_data).performClick()
        // The background data switch starts a plain activity, with no result awaited.
        val data = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, data.action)
        assertEquals("package:" + activity.packageName, data.dataString)
    }

    /**
     * Only switches that are shown count, so a hidden one is skipped.
     */
    private fun findSwitch(view: View): SwitchCompat? = when {
        view is SwitchCompat && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSwitch(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loggingOutRevokesTheSessionAndClearsTheDownloads() {
        val activity = profile("gil@example.com")
        val offline = GlobalContext.get().get<OfflineMetadataRepository>()
        runBlocking { offline.syncContentItem(ContentItem(id = "book-1", type = ContentType.AUDIOBOOK), SyncWithLocalMode.CREATE) }
        val token = Hawk.get<Token>("token").accessToken
        // Logout opens no screen, so T is the profile fragment.
        tap<MyProfileFragment>(activity, R.string.my_profile_logout)
        waitFor("the logout") { !SharedPrefsPersistence.isLoggedIn() }
        // An ordinary logout clears the stored download.
        assertNull(runBlocking { offline.getContentItem(EntityId("book-1")) })
        assertEquals(401, StartedApp.sessionStatus(token))
    }

    @Test
    fun changingThePasswordShowsItsErrorsThenChangesIt() {
        val (activity, fragment) = open<ChangePasswordFragment>("bea@example.com", R.string.my_profile_change_password)
        val form = fragment.binding as FormBinding2
        // The submit button reads the same as the screen's title string.
        assertEquals(activity.getString(R.string.change_password_title), form.submitButton.text.toString())
        fun submit(current: String, new: String) {
            form.firstField.binding.editText.setText(current)
            form.secondField.binding.editText.setText(new)
            form.submitButton.performClick()
        }
        // A wrong current password puts its error on the first field.
        submit("not9mypassword", "Better123!")
        waitFor("the current password's error") { form.firstField.binding.inputLayout.error != null }
        assertEquals(activity.getString(R.string.change_password_wrong_current), form.firstField.binding.inputLayout.error)
        // "Secret123!", the same password this file's delete-account test logs in with, passes as
        // current; "short" is refused as the new password, with the error on the second field.
        submit("Secret123!", "short")
        waitFor("the new password's error") { form.secondField.binding.inputLayout.error != null }
        assertEquals(activity.getString(R.string.change_password_invalid_new), form.secondField.binding.inputLayout.error)

        submit("Secret123!", "Better123!")
        // A valid change returns to the profile.
        waitFor("the profile") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        val login = GlobalContext.get().get<LoginUseCase>()
        assertTrue(runBlocking { login.execute(AuthRequest("bea@example.com", "Better123!")) } is UseCaseResult.Success)
    }

    @Test
    fun deletingTheAccountRemovesItAndLogsOut() {
        val (activity, fragment) = open<DeleteAccountFragment>("cai@example.com", R.string.my_profile_delete_account)
        val binding = fragment.binding as BottomBarBindingBase
        // The delete screen's bottom button is visible and labelled for deleting the account.
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        assertEquals(activity.getString(R.string.delete_account), binding.actionButton.text.toString())
        binding.actionButton.performClick()
        waitFor("the logout") { !SharedPrefsPersistence.isLoggedIn() }
        // The app restarts on the start screen.
        val restarted = StartedApp.restart(activity)
        // The restarted activity must open on the start destination.
        waitFor("the start screen") { StartedApp.shownDestination(restarted) == R.id.startFragment }
        val login = GlobalContext.get().get<LoginUseCase>()
        assertFalse(runBlocking { login.execute(AuthRequest("cai@example.com", "Secret123!")) } is UseCaseResult.Success)
    }

    @Test
    fun theReferralScreenSharesTheUsersReferralLink() {
        val activity = profile("ref@example.com")
        val invite = activity.getString(R.string.referral_card_button)
        // The profile's first row, the referral card.
        compose.clickWhenShown(invite)
        waitFor("the referral screen") { StartedApp.shownFragment(activity) is SendReferralLinkFragment }
        // The code is taken from the stored profile, as the screen should show it.
        val code = SharedPrefsPersistence.getUserProfile()!!.referralCode!!
        waitFor("the code") { compose.onAllNodesWithText(code).fetchSemanticsNodes().isNotEmpty() }
        // The invite text shows on more than one node, so the first match is tapped.
        compose.onAllNodesWithText(invite).onFirst().performClick()
        val text = StartedApp.sharedText(activity)
        // The shared text must hold the code as a path segment; the text itself is the failure
        // message.
        assertTrue(text, text.contains("/$code"))
    }

    @Test
    fun theDeleteAccountScreensTermsOpenAsAPdfInThePageViewer() {
        val (activity, fragment) = open<DeleteAccountFragment>("dan@example.com", R.string.my_profile_delete_account)
        val subtitle = (fragment.binding as BottomBarBindingBase).subtitleTextView
        (subtitle.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(subtitle)
        waitFor("the page viewer") { StartedApp.shownFragment(activity) is PageViewerFragment }
        val page = (StartedApp.shownFragment(activity) as PageViewerFragment).baseViewModel.pdfSource
        // The viewer's source is the terms link, typed as PDF.
        assertEquals(GlobalContext.get().get<StoreLocaleManager>().getLinks().termsAndConditions, page.url)
        assertEquals(PageTypes.PDF, page.type)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
