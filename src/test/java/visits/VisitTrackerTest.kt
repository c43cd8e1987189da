/*
 * Stores user profiles and visits in Hawk through SharedPrefsPersistence, and asks VisitTracker
 * two things. The first is which limit callback applies to an item; the second is how many
 * distinct seconds of a resource were read. Hawk is initialised and wiped before each test, so no
 * profile, visit or consumption count leaks between tests. The outcome helper maps the six
 * callbacks to names and starts from none, so a call that fires no callback is visible.
 */
package visits

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persistence.SharedPrefsPersistence
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.data.models.Visit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Which callback the consumption limits pick, and how visits merge into seconds read. */
@RunWith(AndroidJUnit4::class)
class VisitTrackerTest {
    /**
     * Reads the same SharedPrefsPersistence that the tests write profiles and visits into.
     */
    private val tracker = VisitTracker(SharedPrefsPersistence)

    @Before
    fun setUp() {
        Hawk.init(ApplicationProvider.getApplicationContext()).build()
        // Removes profiles, visits and consumption counts left by an earlier test.
        Hawk.deleteAll()
    }

    private fun signIn(kind: SubscriptionKind?, status: SubscriptionStatus?, hardLimit: Int? = null) {
        // A null kind means a user without a subscription; otherwise a subscription of that kind
        // and status is attached.
        val sub = kind?.let { Subscription(1, status, null, null, 5.0, "RON", "2030-01-01", false, null, null, null, it, null) }
        SharedPrefsPersistence.put(
            UserProfile("u", null, null, null, sub, true, "", null, true, null, null, null, null, null, hardLimit,
                null, null, null, null, null, null, null),
            "user_profile"
        )
    }

    /**
     * Runs enforceLimit to completion and returns the name of the last callback it called, or
     * none.
     */
    private fun outcome(item: ContentItem): String = runBlocking {
        var result = "none"
        tracker.enforceLimit(item, { result = "allowed" }, { result = "overdue" }, { result = "noSubscription" },
            { result = "basicLimit" }, { result = "unlimitedLimit" }, { result = "basicNotAudiobook" })
        result
    }

    @Test
    fun limitsPickTheCallbackForTheSubscription() {
        val audiobook = ContentItem(id = "a", type = ContentType.AUDIOBOOK)
        val ebook = ContentItem(id = "e", type = ContentType.EBOOK)
        // With nobody signed in, no callback fires at all.
        assertEquals("none", outcome(audiobook))
        signIn(null, null)
        assertEquals("noSubscription", outcome(audiobook))
        // A free item passes even without a subscription.
        assertEquals("allowed", outcome(audiobook.copy(isFree = true)))
        signIn(SubscriptionKind.BASIC, SubscriptionStatus.OVERDUE)
        assertEquals("overdue", outcome(audiobook))
        signIn(SubscriptionKind.BASIC, SubscriptionStatus.ACTIVE, hardLimit = 3600)
        // A basic plan rejects the ebook through its own callback.
        assertEquals("basicNotAudiobook", outcome(ebook))
        assertEquals("allowed", outcome(audiobook))
        // Consumption of 3600 reaches the 3600 hard limit, so the same audiobook is now refused.
        Hawk.put("consumed_seconds_of_subscription_cycle", 3600)
        assertEquals("basicLimit", outcome(audiobook))
        signIn(SubscriptionKind.UNLIMITED, SubscriptionStatus.TRIALING, hardLimit = 3600)
        // On the unlimited plan the ebook passes. The audiobook hits the limit because the 3600
        // consumed seconds from the basic case are still stored.
        assertEquals("allowed", outcome(ebook))
        assertEquals("unlimitedLimit", outcome(audiobook))
    }

    @Test
    fun overlappingVisitsFromAllSourcesCountOnce() {
        // Saved visits, session visits in Hawk and remote visits keyed by chapter are merged for
        // resource a.
        SharedPrefsPersistence.put(arrayListOf(Visit(startedAt = 0, remainedAt = 10, resourceId = "a", chapterId = 1)), "visits")
        Hawk.put("session_visits", arrayListOf(Visit(startedAt = 5, remainedAt = 20, resourceId = "a", chapterId = 1)))
        val remote = mapOf(1 to listOf(Visit(startedAt = 25, remainedAt = 30, resourceId = "a", chapterId = 1)),
            2 to listOf(Visit(startedAt = 40, remainedAt = 30, resourceId = "a", chapterId = 2)))
        // [0,20] and [25,30] are read: 25 of 100 seconds; the inverted visit counts nothing.
        assertEquals(25f, tracker.computeReadSeconds("a", remote, 100))
    }
}
