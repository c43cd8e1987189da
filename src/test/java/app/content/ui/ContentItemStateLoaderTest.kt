package app.content.ui

import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.junit.After
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.billing.TestProducts.profile
import app.compose.player.ContentItemListState
import app.compose.player.OtherListScope
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.Rating
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket

/** The badge of a title's row in a list: details, progress, a rating prompt or the user's own score. */
@RunWith(AndroidJUnit4::class)
class ContentItemStateLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRowsBadgeFollowsHowFarTheUserGot() {
        // Nothing here reaches the backend: nobody listens on its port.
        TestAppGraph(context, ServerSocket(0).use { it.localPort })
        val presenter = GlobalContext.get().get<DownloadStatePresenter>()
        fun row(item: ContentItem) = runBlocking { ContentItemStateLoader(item, presenter, OtherListScope.INSTANCE).load() }
        val book = ContentItem(id = "a", type = ContentType.AUDIOBOOK, _duration = 5400, ratingsAvg = 4.26f, ratingsCount = 0)

        // Untouched: its length, and the average rating only once somebody rated it.
        val unrated = row(book).detailsSectionModel as DetailsBadge
        assertNull(unrated.rating)
        assertEquals("1 h 30 min", unrated.length!!.caption.format(context))
        assertEquals("4.3", (row(book.copy(ratingsCount = 3)).detailsSectionModel as DetailsBadge).rating!!.caption.format(context))
        assertTrue(row(book.copy(consumed = 600)).detailsSectionModel is ProgressBadge)

        // Finished: a premium user who has not rated it is asked to; a rating shows the user's score.
        val finished = book.copy(consumed = 5400, finishedAt = "2026-03-05T10:00:00Z")
        assertNull(row(finished).detailsSectionModel)
        SharedPrefsPersistence.put(profile().copy(hasPremiumAccess = true), "user_profile")
        val prompted = row(finished)
        assertEquals(RatePromptBadge, prompted.detailsSectionModel)
        assertEquals(context.getString(R.string.finished_on, "5 March 2026"), prompted.finishedOn.value!!.format(context))
        val rated = row(finished.copy(rating = Rating(1, 4f, null, null, null, null))).detailsSectionModel as YourRatingModel
        assertEquals("4.0", rated.yourRatingIconWithCaptionModel.caption.format(context))
    }

    @Test
    fun aListKeepsTheTitlesOfABatchThatAlsoHoldsAnItemWithNoRow() {
        // Nothing here reaches the backend: nobody listens on its port.
        TestAppGraph(context, ServerSocket(0).use { it.localPort })
        val list = ContentItemListState(OtherListScope.INSTANCE, GlobalContext.get().get<DownloadStatePresenter>(), null)
        val book = ContentItem(id = "a", type = ContentType.AUDIOBOOK, _duration = 5400)
        // A category has no row in a list of titles.
        runBlocking { list.fetchItems(listOf(book, ContentItem(id = "c", type = ContentType.CATEGORY)), false, false) }
        assertEquals(listOf("a"), list.items.map { it.contentItem.id })
    }
}
