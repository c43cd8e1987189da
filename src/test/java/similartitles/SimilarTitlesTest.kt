package similartitles

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.compose.player.ContentItemListState
import app.contentpage2.ContentPageContainerFragmentArgs
import app.ui.fragment.OpenActivateSubscription
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.core.contentPage.container.ContentPageDeepLinkTypePath
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper

/**
 * The similar-titles list of a content item, against the backend stand-in, and the navigation
 * arguments that the content pages are opened with.
 */
@RunWith(AndroidJUnit4::class)
class SimilarTitlesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var server: Process? = null

    private fun signIn() {
        server = TestAppGraph.startAppSignedIn(context, "ida@example.org")
    }

    @After
    fun tearDown() {
        if (server != null) stopKoin()
        server?.destroy()
    }

    @Test
    fun theListShowsTheItemsSimilarTitlesUnderOneWelrezoId() {
        signIn()
        val viewModel = GlobalContext.get().get<SimilarTitlesViewModel> {
            parametersOf("101", WelrezoScenario.SimilarTitles)
        }
        viewModel.loadSectionData()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if ((viewModel.contentList as? ContentItemListState)?.items?.isNotEmpty() == true) break
            Thread.sleep(100)
        }
        val ids = (viewModel.contentList as ContentItemListState).items.map { it.contentItem.id }
        // The stand-in ranks by shared authors, subcategories, categories and tags: the ebook by
        // the same author and the serial first, then those sharing a category or a tag; never the
        // item itself.
        assertEquals(setOf("201", "301"), ids.take(2).toSet())
        assertEquals(setOf("201", "301", "102", "103"), ids.toSet())
        assertNotNull(viewModel.welrezoId)
    }

    @Test
    fun aNewUsersPaidTitleAsksForASubscriptionAndAFreeOneDoesNot() {
        signIn()
        val viewModel = GlobalContext.get().get<SimilarTitlesViewModel> {
            parametersOf("101", WelrezoScenario.SimilarTitles)
        }
        viewModel.loadSectionData()
        TestAppGraph.waitFor("the titles") { (viewModel.contentList as? ContentItemListState)?.items?.isNotEmpty() == true }
        val items = (viewModel.contentList as ContentItemListState).items.map { it.contentItem }.associateBy { it.id }
        val events = mutableListOf<Any?>()
        viewModel.events.observeForever { events += it }

        // The stand-in gives a new account no subscription: the paid audiobook opens the subscription screen.
        viewModel.onDownloadAction(DownloadIndicatorWithTextModel.Action.DOWNLOAD, items.getValue("103"))
        TestAppGraph.waitFor("the subscription screen") { events.any { it is OpenActivateSubscription } }

        // A free title passes the gate on the main thread (the download itself is the manager's).
        events.clear()
        viewModel.onDownloadAction(DownloadIndicatorWithTextModel.Action.DOWNLOAD, items.getValue("102"))
        repeat(10) { ShadowLooper.idleMainLooper() }
        assertTrue(events.none { it is OpenActivateSubscription })
    }

    @Test
    fun theContentPagesTypePathFallsBackOrFails() {
        // No content type path: undefined; one stored as null: an error.
        assertEquals(ContentPageDeepLinkTypePath.undefined, ContentPageContainerFragmentArgs.fromBundle(Bundle()).contentTypePath)
        val nullPath = Bundle().apply { putSerializable("contentTypePath", null) }
        assertThrows(IllegalArgumentException::class.java) { ContentPageContainerFragmentArgs.fromBundle(nullPath) }
    }
}
