package com.quadevo.voxa.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.AccountApi
import app.api.TestAppGraph.Companion.waitFor
import app.onboarding.GoalSummaryStep
import app.onboarding.NoTitleSection
import app.onboarding.RecommendedTitlesSection
import app.ui.binding2.FormBinding
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.myprofile.auth.authByEmail.AuthByEmailFragment
import com.quadevo.voxa.core.onboarding.OnboardingFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A new user signs up by e-mail from the start screen and is led through onboarding: the interests
 * picked and the daily goal are saved to the profile at the backend stand-in; without a
 * subscription, onboarding ends in the paywall, which leads home.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
// StartTest's sandbox: in the other one, a test that ends with a Compose dispatch queued leaves
// Compose's UI dispatcher stalled (Robolectric drops the queue), which no later Compose rule survives.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFromTheStartTest {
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
        StartedApp.close()
        BillingStandIns.unbind()
    }

    @Test
    fun aNewUserGoesThroughOnboardingToSavedChoices() {
        val activity = StartedApp.launch()
        compose.clickWhenShown(activity.getString(R.string.start_register))
        compose.clickWhenShown(activity.getString(R.string.start_continue_with_email))
        waitFor("the e-mail form") { StartedApp.shownFragment(activity) is AuthByEmailFragment }
        val form = (StartedApp.shownFragment(activity) as AuthByEmailFragment).binding as FormBinding
        // The form's first field takes the e-mail, the second the password (FormTextWatcher).
        form.nameField.etText = "new.reader@example.com"
        form.emailField.etText = "Secret123!"
        form.actionButton.performClick()
        waitFor("onboarding") { StartedApp.shownFragment(activity) is OnboardingFragment }
        val onboarding = (StartedApp.shownFragment(activity) as OnboardingFragment).viewModel

        compose.clickWhenShown("How things work") // Science, a category
        compose.clickWhenShown("Space") // a subcategory of it
        compose.clickWhenShown(activity.getString(R.string.onboarding_continue))
        // The notification step, while the permission is still to be asked for.
        if (onboarding.steps.any { it is NoTitleSection }) compose.clickWhenShown(activity.getString(R.string.onboarding_do_not_allow_notifications))
        compose.clickWhenShown(activity.getString(R.string.onboarding_goal_opt_30))
        compose.clickWhenShown(activity.getString(R.string.onboarding_continue))
        waitFor("the goal's summary") { onboarding.currentPage.value is GoalSummaryStep }
        // The summary page (OnboardingContent): the 30-minute goal's books a year, 6 times the average.
        compose.onNodeWithText("36 books").assertExists()
        compose.onNodeWithText(activity.getString(R.string.onboarding_summary_comparison, 6)).assertExists()
        compose.clickWhenShown(activity.getString(R.string.onboarding_continue))
        waitFor("the last step") { onboarding.currentPage.value is RecommendedTitlesSection }
        // The titles recommended for the choices (ContentRenderer, ReviewsSection).
        waitFor("the recommended titles") { compose.onAllNodesWithText("Orbit for Beginners").fetchSemanticsNodes().isNotEmpty() }

        val profile = runBlocking { GlobalContext.get().get<AccountApi>().getCurrentProfile() }.profile!!
        assertEquals(listOf(2), profile.favouriteCategories)
        assertEquals(listOf(21), profile.favouriteSubcategoryIds)
        assertEquals(30, profile.targetMinutesPerDay)

        // Without a subscription, the last Continue opens the paywall in onboarding's place: back
        // opens its recovery sheet, whose Leave lands on Home, onboarding closed.
        compose.clickWhenShown(activity.getString(R.string.onboarding_continue))
        waitFor("the paywall") { StartedApp.shownFragment(activity) is ActivateSubscriptionFragment }
        val paywall = (StartedApp.shownFragment(activity) as ActivateSubscriptionFragment).baseViewModel
        waitFor("the plans") { paywall.getState() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        val leave = activity.getString(R.string.paywall_recovery_dismiss)
        waitFor("the recovery sheet") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); compose.onNodeWithText(leave).isDisplayed() }
        compose.onNodeWithText(leave).performClick()
        waitFor("home") { StartedApp.shownDestination(activity) == R.id.homeFragment }
        assertFalse(runCatching { StartedApp.navController(activity).getBackStackEntry(R.id.onboardingFragment) }.isSuccess)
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
