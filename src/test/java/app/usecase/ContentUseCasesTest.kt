/*
 * Runs the content use cases through the Koin graph that TestAppGraph builds against a local
 * server process. The tests cover fetching an item with and without saving it offline, falling
 * back to the stored copy once the server is gone, lookup and search errors, uploading stored
 * visits, and asking for an ebook licence. Each test starts a new server and a new Koin graph and
 * stops both afterwards, so the objects taken from GlobalContext belong to that test. Helpers sign
 * a user in by storing the token and profile, run code while pumping Robolectric's main looper,
 * and reduce one SyncVisitsUseCase run to an outcome string.
 */
package app.usecase

import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.ApiClient
import app.data.content.ContentRepository
import app.download.DownloadListener
import app.download.ExoDownloadTracker
import app.ebook.offline.OfflineDownloadController
import app.offline.OfflineMetadataRepository
import app.persistence.SharedPrefsPersistence
import app.sync.ContentItemSyncer
import app.sync.VisitsSyncedWithRemote
import app.ui.fragment.AlertDialogConfig
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.SearchCategory
import com.quadevo.voxa.data.models.SearchRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.Visit
import com.quadevo.voxa.data.models.Visits
import java.io.File
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The content use cases, visits sync and ebook licence check against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ContentUseCasesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process
    private lateinit var client: ApiClient
    private lateinit var repository: ContentRepository
    private lateinit var offline: OfflineMetadataRepository
    private lateinit var tracker: ExoDownloadTracker
    /**
     * These fields are filled from the Koin graph in setUp, not constructed here.
     */
    private lateinit var getContentItem: GetContentItemUseCase

    // The tracker holds its listeners weakly, so the test keeps this one.
    private var changed: ContentItem? = null
    private val listener = object : DownloadListener {
        // Keeps the last item the tracker reports as changed, so a test can check which item the
        // notification was for.
        override fun onContentItemChanged(contentItem: ContentItem) { changed = contentItem }
        override fun onDownloadRemoved(str: String) {}
        override fun onDownloadsStopped() {}
        override fun onDownloadsUpdated() {}
    }

    @Before
    fun startStandIn() {
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        // Building TestAppGraph starts Koin, which is read straight after, so the repository,
        // offline store, tracker and use case are the graph's own instances.
        client = TestAppGraph(context, port).client
        val koin = GlobalContext.get()
        repository = koin.get()
        offline = koin.get()
        tracker = koin.get()
        getContentItem = koin.get()
    }

    @After
    fun stopStandIn() {
        // Koin has to be stopped here so that the next test's TestAppGraph can start it again.
        stopKoin()
        server.destroy()
    }

    private fun signIn(email: String) = runBlocking {
        client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest(email, "Secret123!", true)))
        Hawk.put("token", client.voxaService.signIn(AuthRequest(email, "Secret123!")).credentials)
        // The profile is saved locally as well as the token, so any code that reads the stored
        // profile sees this user.
        SharedPrefsPersistence.put(client.searchService.getCurrentProfile(), "user_profile")
    }

    /** Runs off the main thread while the test thread keeps the main looper going (Dispatchers.Main). */
    @OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> withMainLooper(block: suspend () -> T): T {
        // The block runs on IO, and the loop idles the main looper every 5 ms so that work posted
        // to Dispatchers.Main can run, since under Robolectric the main looper advances only when
        // told to.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted rethrows an exception from the block, so a failure inside it fails the
        // test.
        return result.getCompleted()
    }

    private fun request(id: String, saveToLocal: Boolean) =
        RequestWrapper(ContentAPI.ContentItemType.audiobooks, EntityId(id), null, saveToLocal)

    @Test
    fun anItemSavedForOfflineIsStoredWithItsChaptersAndCover() = runBlocking {
        // The listener is registered before the fetch so that the change notification for item 101
        // is caught.
        tracker.listeners.add(WeakReference(listener))

        val result = getContentItem.execute(request("101", saveToLocal = true))

        val item = (result as UseCaseResult.Success).data
        // The returned item carries its three chapters in order 1001, 1002, 1003.
        assertEquals(listOf(1001, 1002, 1003), item.chapterList!!.chapters.map { it.id })
        val stored = offline.getContentItem(EntityId("101"))!!
        assertEquals("The Lighthouse Keeper", stored.title)
        assertEquals(listOf(1001, 1002, 1003), offline.getChapters("101")!!.map { it.id })
        // The cover is downloaded first and its file name kept with the stored item.
        val cover = File(context.filesDir, "voxa_downloaded_images/" + stored.savedImageFileName)
        assertTrue(cover.length() > 0)
        // Idling the main looper runs any notification that was posted before changed is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("101", changed?.id)
    }

    @Test
    fun anUnreachableBackendGivesTheStoredCopyOrAnError() = runBlocking {
        getContentItem.execute(request("101", saveToLocal = true))
        // Destroying the process and then waiting for it to exit means the next request fails to
        // connect instead of racing the shutdown.
        server.destroy()
        server.waitFor()

        // Item 101 was stored by the first call, so without a save request it comes back from the
        // offline store.
        val stored = getContentItem.execute(request("101", saveToLocal = false))
        assertEquals("The Lighthouse Keeper", (stored as UseCaseResult.Success).data.title)
        // Item 103 was never stored, so there is no copy to fall back on.
        val missing = getContentItem.execute(request("103", saveToLocal = false))
        assertTrue(missing is UseCaseResult.Error.NoInternetConnectivityError)
        // Saving for offline never falls back: the caller learns that the save failed.
        assertTrue(getContentItem.execute(request("101", saveToLocal = true)) is UseCaseResult.Error)
    }

    @Test
    fun anUnknownItemIsAnErrorResult() = runBlocking {
        // An id the server does not know gives GenericError rather than an exception.
        val result = GetContentByIdUseCase(repository).execute(EntityId("no-such-category"))
        assertTrue(result is UseCaseResult.Error.GenericError)
        assertTrue(getContentItem.execute(request("999", saveToLocal = false)) is UseCaseResult.Error)
    }

    @Test
    fun aSearchTheServerRefusesIsAnErrorRatherThanNoResults() = runBlocking {
        // The session ends at the server (signed out on another device) while the app still holds its token.
        signIn("searcher@example.org")
        // Logging out on the server while Hawk keeps the token makes the next search unauthorised.
        client.voxaService.logout()
        val result = GlobalContext.get().get<SearchContentUseCase>().execute(SearchRequest(1, 20, "lighthouse", SearchCategory.ALL))
        // The result is the assertion message, so a failure shows what came back.
        assertTrue(result.toString(), result is UseCaseResult.Error)
    }

    /**
     * Runs one sync and returns which callback fired: "started(x)" with its flag, "failed", or
     * "nothing" if neither was called.
     */
    private fun syncVisits(repository: ContentRepository, syncer: ContentItemSyncer): String = runBlocking {
        var outcome = "nothing"
        // coroutineScope waits for all work that sync launches in this scope before outcome is
        // read.
        coroutineScope {
            SyncVisitsUseCase(repository, SharedPrefsPersistence, visits.VisitTracker(SharedPrefsPersistence), syncer)
                .sync(this, { synced -> outcome = "started($synced)" }, { outcome = "failed" })
        }
        outcome
    }

    @Test
    fun storedVisitsAreUploadedNormalizedAndCleared() {
        signIn("vi@example.org")
        val syncer = GlobalContext.get().get<ContentItemSyncer>()
        // An inverted visit is corrected to zero length and then dropped with the other empty one.
        SharedPrefsPersistence.setVisits(listOf(
            Visit(startedAt = 10, remainedAt = 40, resourceId = "101", chapterId = 1001),
            Visit(startedAt = 50, remainedAt = 20, resourceId = "101", chapterId = 1002),
            Visit(startedAt = 5, remainedAt = 5, resourceId = "101", chapterId = 1003),
        ))
        // UNDISPATCHED starts collecting at once, so the subscription to events exists before the
        // sync emits.
        val event = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { syncer.events.first() }

        // Of the three visits, 10 to 40 is kept, 50 to 20 becomes zero length and 5 to 5 already
        // is, so both of those are dropped and exactly one visit is sent.
        assertEquals("started(true)", syncVisits(repository, syncer))

        // The stored list is cleared after the upload, so it reads back as null.
        assertNull(SharedPrefsPersistence.getVisits())
        val remote = runBlocking { client.contentApi.getContentById("101") }
        // The server's visits, flattened across its map, hold exactly the one visit from 10 to 40.
        assertEquals(listOf(10L to 40L), remote.visits.values.flatten().map { it.startedAt to it.remainedAt })
        assertEquals(VisitsSyncedWithRemote.INSTANCE, runBlocking { event.await() })
        // Nothing stored: nothing to send.
        assertEquals("started(false)", syncVisits(repository, syncer))
    }

    @Test
    fun aFailedUploadKeepsItsVisitsAheadOfNewerOnes() {
        signIn("fa@example.org")
        val sent = Visit(startedAt = 0, remainedAt = 30, resourceId = "101", chapterId = 1001)
        val newer = Visit(startedAt = 30, remainedAt = 60, resourceId = "101", chapterId = 1001)
        // A visit is recorded while the upload is on its way, and the upload then times out.
        val timingOut = object : ContentRepository by repository {
            override suspend fun sendVisits(visits: Visits) {
                // This mimics a visit recorded during the upload: storage now holds only newer
                // when the timeout is thrown.
                SharedPrefsPersistence.setVisits(listOf(newer))
                throw SocketTimeoutException("upload timed out")
            }
        }
        SharedPrefsPersistence.setVisits(listOf(sent))

        // A ContentItemSyncer built by hand, separate from the one in the Koin graph.
        assertEquals("failed", syncVisits(timingOut, ContentItemSyncer(getContentItem)))

        // After the failure the unsent visit is put back ahead of the one stored in the meantime,
        // giving sent then newer.
        assertEquals(listOf(sent, newer), SharedPrefsPersistence.getVisits())
    }

    @Test
    fun anEbookLicenceOffersItsSizeBeforeTheDownload() {
        signIn("eb@example.org")
        // The licence request is made for a subscribed user.
        TestAppGraph.subscribe("eb@example.org")
        val controller = GlobalContext.get().get<OfflineDownloadController>()
        val dialogs = mutableListOf<AlertDialogConfig>()
        var errors = 0

        // requestEbookLicense answers through callbacks that may be posted to the main thread, so
        // it runs under withMainLooper.
        withMainLooper {
            controller.requestEbookLicense(ContentItem(id = "201", type = ContentType.EBOOK), { dialogs += it }, { errors++ })
        }

        assertEquals(0, errors)
        // The dialog's message is resolved against the context into plain text before it is
        // matched.
        val message = dialogs.single().message!!.format(context)
        // Only the shape of the size is checked: the pattern accepts a number such as 1.5 or 800
        // followed by B, kB or MB.
        assertTrue(message, Regex("This e-book can take up to [0-9.,]+ [kM]?B of your device's memory to download.")
            .matches(message))
        // Cancelling the dialog reports the download as not started.
        dialogs.single().onNegativeClick!!()
        assertEquals(1, errors)
    }
}
