package app.campaign

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.HomeCategories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper

/**
 * A home tab's feed (the audiobooks tab) for a user signed in at the backend stand-in: the view
 * model loads its first page of sections when it is created, and a further page on request.
 */
@RunWith(AndroidJUnit4::class)
class HomeFeedViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process

    @Before
    fun signIn() {
        server = TestAppGraph.startAppSignedIn(context, "ida@example.org")
    }

    @After
    fun tearDown() {
        stopKoin()
        server.destroy()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theFeedLoadsItsSectionsPageByPage() {
        val viewModel = GlobalContext.get().get<HomeViewModel> { parametersOf(HomeCategories.AUDIOBOOKS) }
        idleUntil { viewModel.items != null && !viewModel.loadingController.isLoading() }
        val firstPage = viewModel.items.orEmpty()
        assertTrue(firstPage.isNotEmpty())
        assertTrue(firstPage.all { it is ContentSection })
        if (firstPage.size == 10) {
            viewModel.loadingController.loadNextPage()
            idleUntil { !viewModel.loadingController.isLoading() }
            assertTrue(viewModel.items.orEmpty().size >= firstPage.size)
        }
    }

    @Test
    fun aTabsFirstPageTakesThePlaceOfItsCachedSectionsRatherThanFollowingThem() {
        val first = GlobalContext.get().get<HomeViewModel> { parametersOf(HomeCategories.AUDIOBOOKS) }
        idleUntil { first.items != null && !first.loadingController.isLoading() }
        val firstPage = first.items.orEmpty()
        assertTrue(firstPage.isNotEmpty())
        // The tab's first page kept for the session (as the sections use case keeps it), then the
        // tab's feed made again: it shows the kept sections and loads its first page once more.
        first.feedMemoryCache.sections[HomeCategories.AUDIOBOOKS.queryFilter] = firstPage
        val again = GlobalContext.get().get<HomeViewModel> { parametersOf(HomeCategories.AUDIOBOOKS) }
        again.onRefresh()
        idleUntil { !again.loadingController.isLoading() }
        assertEquals(firstPage.size, again.items.orEmpty().size)
    }
}
