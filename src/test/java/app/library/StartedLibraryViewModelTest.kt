package app.library

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import kotlinx.coroutines.runBlocking

/**
 * My Library's root (StartedLibraryViewModel) signed in at the backend stand-in: its filter counts
 * when the stats fetch fails (the root from the app's start is MyLibraryTest's).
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
