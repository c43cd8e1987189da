package com.quadevo.voxa.core

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.locale2.StoreLocaleManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home feed's review banner (ReviewBannerManager, drawn after the first section): a low rating
 * opens the feedback e-mail, a high one asks Play for the in-app review; either takes it away.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class HomeReviewBannerTest {
    /**
     * Order 0 makes this the outer rule, wrapping the Compose rule's whole lifetime.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    /**
     * An empty Compose rule launches no activity itself; StartedApp.launch supplies the activity,
     * and the rule finds its Compose content.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    /**
     * Counts matching nodes instead of asserting, so waitFor can poll it repeatedly without an
     * exception.
     */
    private fun bannerShown(activity: Activity) =
        compose.onAllNodesWithText(activity.getString(R.string.review_banner_title)).fetchSemanticsNodes().isNotEmpty()

    /** Signs up, starts the app and rates the banner [stars] of 5 once it shows. */
    private fun rate(email: String, stars: Int, before: () -> Unit = {}): MainActivity {
        StartedApp.signUpByEmail(email)
        // Runs after sign-up and before launch, so anything bound here is in place when the
        // activity starts.
        before()
        val activity = StartedApp.launch()
        waitFor("the review banner") { bannerShown(activity) }
        // The star's content description is review_banner_stars formatted with the count; for
        // stars = 2, the string is filled with 2.
        compose.onNodeWithContentDescription(activity.getString(R.string.review_banner_stars, stars)).performClick()
        // Either rating must take the banner away, so the helper waits for that before returning.
        waitFor("the banner gone") { !bannerShown(activity) }
        return activity
    }

    @Test
    fun aLowRatingOpensTheFeedbackEmail() {
        val app = RuntimeEnvironment.getApplication()
        // A mail app on the device, for the e-mail's mailto: intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" } })
        // Two of five stars counts as the low rating.
        rate("low.rater@example.com", 2)
        var mail: Intent? = null
        // nextStartedActivity takes the next recorded intent off Robolectric's queue, so it is
        // copied into mail when it appears.
        waitFor("the feedback e-mail") { shadowOf(app).nextStartedActivity?.also { mail = it } != null }
        assertEquals(Intent.ACTION_SENDTO, mail!!.action)
        assertEquals(Uri.parse("mailto:"), mail!!.data)
        // The recipient must be the store locale's contact address, the only entry in EXTRA_EMAIL.
        val contact = GlobalContext.get().get<StoreLocaleManager>().getLinks().contactEmail
        assertEquals(listOf(contact), mail!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The subject carries the rater's e-mail at its end.
        assertTrue(mail!!.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("low.rater@example.com"))
    }

    @Test
    fun aHighRatingAsksForTheInAppReview() {
        // Play's in-app review needs the genuine Play Store (the library checks its signature):
        // Play's own FakeReviewManager stands in for it, and tells the review that was launched.
        var reviewedIn: Activity? = null
        // The fake is bound in before(), ahead of launch, so the activity's ReviewManager is this
        // one.
        val activity = rate("high.rater@example.com", 5) {
            loadKoinModules(module {
                single<ReviewManager> {
                    // FakeReviewManager takes a Context, resolved here from Koin with get().
                    object : FakeReviewManager(get()) {
                        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
                            super.launchReviewFlow(activity, info).also { reviewedIn = activity }
                    }
                }
            })
        }
        waitFor("the in-app review") { reviewedIn != null }
        // The review must be launched from the activity that showed the banner.
        assertEquals(activity, reviewedIn)
        // No started activity means the high rating sent no feedback e-mail.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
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
