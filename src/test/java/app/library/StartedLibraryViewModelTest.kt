package app.library

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.compose.player.EmptyContentSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking

/**
 * My Library's root (StartedLibraryViewModel) for a new user signed in at the backend stand-in:
 * the started list's first page comes back empty, so the list shows the empty state, and the
 * filter cards then get their counts (all 0).
 */
@RunWith(AndroidJUnit4::class)
class StartedLibraryViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process

    @Before
    fun signIn() {
        server = TestAppGraph.startAppSignedIn(context, "lea@example.org")
    }

    @After
    fun tearDown() {
        stopKoin()
        server.destroy()
    }

    @Test
    fun aNewUsersRootShowsTheEmptyStateAndZeroCounts() {
        val viewModel = org.koin.core.context.GlobalContext.get().get<StartedLibraryViewModel>()
        assertEquals("My Library", viewModel.titleState.title?.format(context))
        viewModel.pageLoader.start()
        // The page and then the stats come from the stand-in on OkHttp's threads.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.filters.all { it.countState.value != null }) break
            Thread.sleep(100)
        }
        assertSame(EmptyContentSource.INSTANCE, viewModel.uiState.value)
        assertEquals(listOf(0, 0, 0), viewModel.filters.map { it.countState.value })
        assertEquals(false, viewModel.pageLoader.hasNextPage())
    }

    @Test
    fun aFailedStatsFetchKeepsTheKnownCountsAndAsksForARefresh() {
        val viewModel = org.koin.core.context.GlobalContext.get().get<StartedLibraryViewModel>()
        viewModel.savedFilter.setCount(4)
        viewModel.downloadedFilter.setCount(2)
        viewModel.finishedFilter.setCount(1)
        // The backend is gone: the use case answers default stats with no saved or finished count.
        server.destroy()
        server.waitFor()
        runBlocking { viewModel.loadFavoriteStats(this) }
        assertEquals(listOf(4, 0, 1), viewModel.filters.map { it.countState.value })
        assertEquals(true, viewModel.pendingRefresh.get())
    }
}
