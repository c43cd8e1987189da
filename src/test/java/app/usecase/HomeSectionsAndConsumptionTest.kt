/*
 * Exercises the home feed's section loading and the submission of consumed seconds against a local
 * server process started for each test. ContentSectionsFetcher is built by hand over a
 * ContentRepositoryImpl and two in-memory caches, so the test can read what each cache keeps after
 * a page request. WelrezoSectionMerger runs directly on plain sections, without any server. The
 * consumption tests put an unsent seconds count in Hawk and check that it is zeroed only when a
 * submission goes through.
 */
package app.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.ApiClient
import app.api.TestApiClient
import app.cache.FeedMemoryCache
import app.cache.WelrezoMemoryCache
import app.data.content.ContentRepositoryImpl
import app.persistence.SharedPrefsPersistence
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.WelrezoContentSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Part 8: the home feed's section loading and the consumed-seconds submission, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class HomeSectionsAndConsumptionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process
    private lateinit var client: ApiClient

    @Before
    fun startStandIn() {
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        client = TestApiClient.create(context, port)
    }

    @After
    fun stopStandIn() {
        server.destroy()
    }

    @Test
    fun homeSectionsLoadWithTheirRecommendationsAndTheFirstPageIsKept() = runBlocking {
        val feedCache = FeedMemoryCache()
        val welrezoCache = WelrezoMemoryCache()
        // Both caches start empty, so anything in them after execute came from this call.
        val fetcher = ContentSectionsFetcher(ContentRepositoryImpl(client.contentApi), welrezoCache, feedCache)

        // Requests category "recommendation", page 1, with 10 per page.
        val result = fetcher.execute(ContentSectionsRequest("recommendation", null, 1, 10))

        @Suppress("UNCHECKED_CAST")
        val sections = (result as UseCaseResult.Success<List<ContentSection>>).data
        assertEquals(listOf("Staff picks", "Free to start", "Browse categories"), sections.map { it.title })
        // The first page is cached under its category key, and it is the same list that execute
        // returned.
        assertEquals(sections, feedCache.sections["recommendation"])
        // The recommendation lists are fetched alongside and kept for 30 minutes.
        assertEquals(listOf("top_picks", "trending", "new_releases"),
            welrezoCache.sectionsByCategory["recommendation"]!!.map { it.welrezoScenario })
        // Later pages are not kept.
        fetcher.execute(ContentSectionsRequest("audiobooks", null, 2, 10))
        // A page-2 request leaves no entry for "audiobooks" in the feed cache.
        assertNull(feedCache.sections["audiobooks"])

        // A failing fetch fails the loading scope, so its error reaches the caller.
        server.destroy()
        // Waiting for the process to exit makes the next request fail to connect.
        server.waitFor()
        // The failure leaves execute as an exception, not as an error result, which is why
        // runCatching is used.
        assertTrue(runCatching { fetcher.execute(ContentSectionsRequest("recommendation", null, 1, 10)) }.isFailure)
    }

    @Test
    fun recommendationListsFillTheSectionsOfTheirScenario() = runBlocking {
        // The test sections differ only in their last argument, the scenario.
        fun section(scenario: String?) = ContentSection(1, "s", "t", "t", null, null, scenario)
        val trending = WelrezoContentSection("wz-1", "trending", "Trending").apply {
            contentItemList = ContentItemList(emptyList())
        }
        val matched = section("trending")
        // A section with a blank scenario keeps a preset welrezoId, so the test can see that the
        // merge leaves it alone.
        val blank = section(" ").apply { welrezoId = "kept" }

        // WelrezoSectionMerger is cast to a suspend lambda on CoroutineScope and runs as the body
        // of withContext.
        @Suppress("UNCHECKED_CAST")
        val merged = withContext(kotlinx.coroutines.Dispatchers.Default,
            WelrezoSectionMerger(listOf(trending), listOf(matched, blank, section(null)), null)
                as suspend CoroutineScope.() -> List<ContentSection>)

        // All three sections come back, including the ones that match no list.
        assertEquals(3, merged.size)
        // The section whose scenario equals "trending" takes that list's id, wz-1.
        assertEquals("wz-1", matched.welrezoId)
        assertEquals("kept", blank.welrezoId)
    }

    @Test
    fun unsentSecondsAreResetOnceSubmittedAndKeptWhenOffline() = runBlocking {
        client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest("cs@example.org", "Secret123!", true)))
        Hawk.put("token", client.voxaService.signIn(AuthRequest("cs@example.org", "Secret123!")).credentials)
        TestAppGraph.subscribe("cs@example.org")
        val useCase = SubmitConsumedSecondsUseCase(ContentRepositoryImpl(client.contentApi), SharedPrefsPersistence)
        // The Hawk key that holds seconds not yet sent.
        val key = "unsent_consumed_seconds_of_subscription_cycle"

        Hawk.put(key, 30f)
        // A paying user's seconds are accepted.
        SubmitConsumedSecondsAction(30, useCase)()
        assertEquals(0f, Hawk.get<Float>(key))

        server.destroy()
        server.waitFor()
        Hawk.put(key, 30f)
        SubmitConsumedSecondsAction(30, useCase)()
        // With the server gone the submission fails, and the 30 seconds stay stored for a later
        // attempt.
        assertEquals(30f, Hawk.get<Float>(key))
    }

    @Test
    fun unsentSecondsResentWhenHomeOpensAreResetOnceSubmitted() = runBlocking {
        client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest("resend@example.org", "Secret123!", true)))
        Hawk.put("token", client.voxaService.signIn(AuthRequest("resend@example.org", "Secret123!")).credentials)
        TestAppGraph.subscribe("resend@example.org")
        // Unlike the previous test, the profile is also stored locally before the resend.
        SharedPrefsPersistence.saveUserProfile(client.searchService.getCurrentProfile())
        val useCase = SubmitConsumedSecondsUseCase(ContentRepositoryImpl(client.contentApi), SharedPrefsPersistence)
        val key = "unsent_consumed_seconds_of_subscription_cycle"

        Hawk.put(key, 30f)
        // The resend runs in the given scope, which ends once it is done.
        coroutineScope { useCase.sendUnsentSecondsIfNeeded(this) }
        assertEquals(0f, Hawk.get<Float>(key))
    }
}
