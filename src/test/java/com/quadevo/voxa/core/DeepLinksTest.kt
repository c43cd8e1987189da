/*
 * Robolectric tests that start the app through StartedApp and check how view links, notification
 * extras and notification actions reach MainActivity and its bottom navigation, plus push-token
 * registration at sign-in. Each test signs up a user by e-mail, then launches or re-intents the
 * activity that StartedApp tracks. It then polls with waitFor until the shown destination or
 * fragment matches. StartedApp's install and close run around every test, and one server is
 * started for the whole class by the companion's hooks.
 */
package com.quadevo.voxa.core

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.app.NotificationCompat
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.api.AccountApi
import app.cache.VolatileMemoryCache
import app.categorypage.CategoryPageViewModel
import app.persistence.SharedPrefsPersistence
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.io.File
import app.ui.binding2.CategoryShareBinding
import app.ui.binding2.FormBinding
import app.ui.fragment.ShareItem
import app.usecase.LogoutUseCase
import com.quadevo.voxa.BR
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.categories.page.CategoryPageFragment
import com.quadevo.voxa.core.myprofile.auth.authByEmail.AuthByEmailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Links and notifications that open the app: logged out they wait for the sign-in, signed in they
 * open on the deep-link tab (the categories tab, dest_deep_link_pages_graph). The push token registers
 * the device at the sign-in.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
// StartTest's sandbox (see OnboardingFromTheStartTest): the start screen is Compose.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinksTest {
    /**
     * Order 0 makes this rule wrap the Compose rule, so its state writes are in place before any
     * activity that Compose attaches to is launched.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    /**
     * Empty rule: it hosts no content of its own and finds the Compose start screen of whichever
     * activity StartedApp launches.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    @Test
    fun aLinkOpenedLoggedOutWaitsForTheSignInAndTheDeepLinkTab() {
        // The account must exist before logging out, so the later sign-in below succeeds with
        // these credentials.
        StartedApp.signUpByEmail("link.later@example.com")
        runBlocking { GlobalContext.get().get<LogoutUseCase>().execute(false) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://brand-ro.example/category/science"))
        // Logged out, the link is kept and the app starts again with a plain intent.
        val opened = Robolectric.buildActivity(MainActivity::class.java, link).create()
        // With no session, create() finishes the link's activity at once rather than showing it.
        assertTrue(opened.get().isFinishing)
        val restart = shadowOf(opened.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // A null action shows the restart is a plain launch, not the ACTION_VIEW link, so the link
        // is not handled twice.
        assertNull(restart.action)
        opened.destroy()
        // The link survives only in VolatileMemoryCache until a sign-in consumes it.
        assertEquals(link, GlobalContext.get().get<VolatileMemoryCache>().deepLinkIntent)

        val activity = StartedApp.launch()
        compose.clickWhenShown(activity.getString(R.string.start_login))
        compose.clickWhenShown(activity.getString(R.string.start_continue_with_email))
        waitFor("the e-mail form") { StartedApp.shownFragment(activity) is AuthByEmailFragment }
        val form = (StartedApp.shownFragment(activity) as AuthByEmailFragment).binding as FormBinding
        // The address goes into nameField and the password into emailField, matching the fields
        // used by this form's binding.
        form.nameField.etText = "link.later@example.com"
        form.emailField.etText = "Secret123!"
        form.actionButton.performClick()
        waitFor("home") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        // Choosing the deep-link tab is what hands the kept link to navigation; home alone does
        // not show it.
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_deep_link_pages_graph
        waitFor("Science's page") { StartedApp.shownDestination(activity) == R.id.categoryPageFragment }
        // Once the category page is shown, the cache is emptied, so a later sign-in does not
        // reopen Science.
        assertNull(GlobalContext.get().get<VolatileMemoryCache>().deepLinkIntent)
    }

    @Test
    fun aNotificationTappedSignedInOpensOnTheDeepLinkTab() {
        StartedApp.signUpByEmail("notified@example.com")
        val activity = StartedApp.launch()
        waitFor("home") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        // The extras resource_type and slug are the notification's payload; newIntent delivers
        // them to the running activity instead of starting another.
        StartedApp.launched!!.newIntent(Intent(activity, MainActivity::class.java)
            .putExtra("resource_type", "CATEGORY").putExtra("slug", "science"))
        waitFor("Science's page") { StartedApp.shownDestination(activity) == R.id.categoryPageFragment }
        // The category page is opened under the deep-link tab, so that tab becomes selected.
        assertEquals(R.id.dest_deep_link_pages_graph, activity.binding.mainBottomNav.selectedItemId)
    }

    @Test
    fun aNotificationArrivingWhileTheAppRunsStaysTheOneShownWhenTheAppComesBack() {
        StartedApp.signUpByEmail("renotified@example.com")
        val science = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("resource_type", "CATEGORY").putExtra("slug", "science")
        val activity = StartedApp.launch(science)
        // The safe cast yields null whenever a non-category fragment is shown, which keeps the
        // waits below polling rather than failing.
        fun shownSlug() = (StartedApp.shownFragment(activity) as? CategoryPageFragment)?.arguments?.getString("categorySlug")
        waitFor("Science's page") { shownSlug() == "science" }
        // A copy of the launch intent with only slug replaced, so resource_type stays CATEGORY.
        StartedApp.launched!!.newIntent(Intent(science).putExtra("slug", "fiction"))
        waitFor("Fiction's page") { shownSlug() == "fiction" }
        // The app goes to the background and comes back.
        StartedApp.launched!!.pause().stop().restart().start().resume()
        // Runs work posted during the lifecycle round trip before the check, so a late
        // re-navigation would show up.
        ShadowLooper.idleMainLooper()
        // Coming back must not replay the launch intent's "science" over the newer "fiction".
        assertEquals("fiction", shownSlug())
    }

    @Test
    fun aNotificationsActionTappedIsTakenDownWhenTheAppOpens() {
        StartedApp.signUpByEmail("tapped@example.com")
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Posts notification 7 first, so the launch below has something to cancel.
        notifications.notify(7, NotificationCompat.Builder(app, "general").setSmallIcon(R.drawable.ic_notification).build())
        // The actionId and notificationId extras mark a tapped notification action; id 7 matches
        // the notification posted above.
        StartedApp.launch(Intent(app, MainActivity::class.java).putExtra("actionId", "open").putExtra("notificationId", 7))
        assertNull(shadowOf(notifications).getNotification(7))
    }

    @Test
    fun aLinkedCategorysShareIconDoesNothingUntilTheCategoryHasLoaded() {
        // The page as a link opens it (only the slug), its toolbar bound as the fragment binds it.
        val page = GlobalContext.get().get<CategoryPageViewModel> { parametersOf(null, "science") }
        val binding = DataBindingUtil.inflate<CategoryShareBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fr_category_page, null, false)
        binding.setVariable(BR.viewModel, page)
        binding.executePendingBindings()
        binding.toolbarBinding.centerIconView.performClick()
        // With no loaded category the click emits no ShareItem event.
        assertFalse(page.events.value is ShareItem)
    }

    @Test
    fun theDevicesPushTokenIsRegisteredAtSignIn() {
        // The app's Firebase project (a release build has it from google-services) and the push
        // token that Firebase keeps for the device once Play services gave it.
        val app = RuntimeEnvironment.getApplication()
        // A default FirebaseApp must exist before sign-in for the token to be read.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1234567890:android:0123456789abcdef")
            .setApiKey("AIzaStandIn").setProjectId("voxa-standin").setGcmSenderId("1234567890").build())
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        @Suppress("DEPRECATION") val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        // appVersion is the installed versionCode from the previous line, and the preference key
        // below carries the same sender id as the options.
        val token = JSONObject(mapOf("token" to "push-token-1", "appVersion" to version, "timestamp" to System.currentTimeMillis()))
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|1234567890|*", token.toString()).commit()
        try {
            StartedApp.signUpByEmail("pushed@example.com")
            val session = SharedPrefsPersistence.getString("user_session_id")!!
            // The stand-in knows the device once the call that logging out makes to remove it finds it.
            val account = GlobalContext.get().get<AccountApi>()
            // Polls until deleteDevice succeeds, which happens only once the sign-in has
            // registered the device for this session.
            waitFor("the device at the stand-in") { runBlocking { account.deleteDevice(session) }.isSuccessful }
        } finally {
            // Deleting the default app in finally lets later tests initialize Firebase again, even
            // when the wait fails.
            FirebaseApp.getInstance().delete()
        }
    }

    companion object {
        /**
         * Started once for the class, so every test shares one server and its accounts persist
         * between tests, which is why each test signs up a distinct address.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
