package app.bookmarks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiClient
import app.api.TestAppGraph
import app.contentsection.viewmodel.ListEvent
import com.quadevo.voxa.data.models.AddBookmarkRequest
import com.quadevo.voxa.data.models.AddBookmarkRequestWrapper
import com.quadevo.voxa.data.models.MarkableTypes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper

/**
 * Deleting a bookmark from the player's bookmark list (BookmarksViewModel.deleteBookmark) against
 * the backend stand-in: the bookmark goes at the backend and from the list; a failed delete leaves
 * the list alone and posts DeleteBookmarkFailedEvent.
 */
@RunWith(AndroidJUnit4::class)
class BookmarksViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process

    @After
    fun stop() {
        stopKoin()
        server.destroy()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun deletingABookmarkRemovesItAtTheBackendAndFromTheList() {
        server = TestAppGraph.startAppSignedIn(context, "mark@example.org")
        val client = GlobalContext.get().get<ApiClient>()
        // Chapter 1001 of audiobook 101 in the stand-in's catalogue.
        runBlocking { client.contentApi.addBookmark(AddBookmarkRequestWrapper(AddBookmarkRequest(65000L, 1001, MarkableTypes.CHAPTER))) }
        val viewModel = GlobalContext.get().get<BookmarksViewModel> { parametersOf("101") }
        val events = mutableListOf<ListEvent>()
        viewModel.errorEvent.subscribe { events.add(it) }
        waitFor { viewModel.bookmarks.value?.size == 1 }
        val bookmark = viewModel.bookmarks.value!!.single()

        viewModel.deleteBookmark(bookmark)
        waitFor { viewModel.bookmarks.value?.isEmpty() == true }
        assertEquals(emptyList<Any>(), viewModel.bookmarks.value)
        assertEquals(0, runBlocking { client.contentApi.getBookmarks("101", emptyMap()) }.size)
        assertEquals(emptyList<ListEvent>(), events)

        // Deleting it again fails (the backend no longer has it): the list stays and the event comes.
        viewModel.mutableBookmarks.value = listOf(bookmark)
        viewModel.deleteBookmark(bookmark)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf<ListEvent>(DeleteBookmarkFailedEvent), events)
        assertEquals(listOf(bookmark), viewModel.bookmarks.value)
    }
}
