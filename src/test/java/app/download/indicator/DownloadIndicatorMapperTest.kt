/*
 * Checks which download actions and captions DownloadIndicatorMapper offers for each state and
 * place a title appears in. The mapper comes from the Koin graph that TestAppGraph sets up,
 * pointed at a port with no listener so nothing reaches the backend. Each case reduces the built
 * models to pairs of action and formatted text. The Koin context is stopped after the test so the
 * next one can start its own.
 */
package app.download.indicator

import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.junit.After
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper.Location
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/** The download button and rows of a title: what each download state offers where it is shown. */
@RunWith(AndroidJUnit4::class)
class DownloadIndicatorMapperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachDownloadStateOffersItsAction() {
        // Nothing here reaches the backend: nobody listens on its port.
        TestAppGraph(context, ServerSocket(0).use { it.localPort })
        val mapper = GlobalContext.get().get<DownloadIndicatorMapper>()
        // Builds the models synchronously and keeps only each model's action and formatted
        // caption.
        fun rows(item: ContentItem, location: Location, state: DownloadState) =
            runBlocking { mapper.buildModels(location, item, state) }.map { it.action to it.text?.format(context) }
        // Five and a half days ahead: the half-day margin keeps the remaining-day count at 5 while
        // the test runs.
        val expiry = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5 * 24 + 12)
        val ebook = ContentItem(id = "e", type = ContentType.EBOOK, ebookOfflineMetadata = EbookOfflineMetadata("l", "e.epub", expiry))

        // A serial gets no download rows at all.
        assertEquals(emptyList<Any>(), rows(ebook.copy(type = ContentType.SERIAL), Location.CONTENT_ITEM_PAGE, DownloadState.NOT_STARTED))
        assertEquals(listOf(Action.DOWNLOAD), rows(ebook, Location.CONTENT_ITEM_PAGE, DownloadState.NOT_STARTED).map { it.first })
        // The library list shows nothing for a title that has not started downloading.
        assertEquals(emptyList<Any>(), rows(ebook, Location.LIBRARY_LIST_ITEM, DownloadState.NOT_STARTED))
        assertEquals(listOf(Action.CANCEL), rows(ebook, Location.OTHER_LIST_ITEM, DownloadState.IN_PROGRESS).map { it.first })
        assertEquals(listOf(Action.DELETE), rows(ebook, Location.CONTENT_ITEM_PAGE, DownloadState.COMPLETED_WITH_SUCCESS).map { it.first })
        // A downloaded title in the library tells how long its licence lasts.
        val library = rows(ebook, Location.LIBRARY_LIST_ITEM, DownloadState.COMPLETED_WITH_SUCCESS).single()
        // The library row for a finished download carries text only, with no action.
        assertEquals(null, library.first)
        // The caption includes the localised plural for 5 days, taken from the licence expiry.
        assertEquals(true, library.second!!.contains(context.resources.getQuantityString(com.quadevo.voxa.R.plurals.days, 5, 5)))
        // A paused audiobook with nothing left downloading starts again; its menu can also delete it.
        val audiobook = ContentItem(id = "a", type = ContentType.AUDIOBOOK)
        // The contextual menu offers both actions, retry first and then delete.
        assertEquals(listOf(Action.RETRY, Action.DELETE),
            rows(audiobook, Location.CONTEXTUAL_MENU, DownloadState.PAUSED).map { it.first })
    }
}
