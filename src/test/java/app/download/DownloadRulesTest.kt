/*
 * Covers two rules around downloads. OfflineDownloadController.checkStorageSpace returns its
 * verdict at once but posts listener callbacks to the main looper, so they show up only once that
 * looper idles. FavoriteButtonFactory turns a title's favourite flag into the library button's
 * action, style and label.
 */
package app.download

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.content.ContentRepositoryImpl
import app.download.indicator.FavoriteButtonFactory
import app.ebook.offline.DownloadStorageListener
import app.ebook.offline.OfflineDownloadController
import app.usecase.FetchContentUseCase2
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel
import com.quadevo.voxa.core.mylibrary.LibraryAction
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.offline.Scope
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** What a download may start with: free space, and the library button beside it. */
@RunWith(AndroidJUnit4::class)
class DownloadRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Callbacks are recorded as text in arrival order, so a single assertion checks both their
     * content and their order.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : DownloadStorageListener {
        override fun onStorageCheck(scope: Scope) { heard += "enough space for $scope" }
        override fun onStorageResult(scope: Scope, userInitiated: Boolean) {
            // The suffix appears only when the check was started by the user.
            heard += "no space for $scope" + if (userInitiated) ", asked by the user" else ""
        }
    }

    @Test
    fun storageChecksAnswerAtOnceAndTellListenersOnTheMainThread() {
        // Any ContentAPI call throws, so a storage check that touched the network would fail the
        // test.
        val noApi = java.lang.reflect.Proxy.newProxyInstance(ContentAPI::class.java.classLoader,
            arrayOf(ContentAPI::class.java)) { _, _, _ -> error("no call expected") } as ContentAPI
        val controller = OfflineDownloadController(context, FetchContentUseCase2(ContentRepositoryImpl(noApi)))
        // The listener is held weakly; the test's field keeps it reachable while the test runs.
        controller.listeners.add(WeakReference(listener))
        val dir = context.filesDir

        // Asking for exactly the usable space passes: the bound is inclusive.
        assertTrue(controller.checkStorageSpace(Scope.EXO, dir, dir.usableSpace, false))
        // One byte more than the usable space fails.
        assertFalse(controller.checkStorageSpace(Scope.READIUM, dir, dir.usableSpace + 1, true))
        // Even the largest Long simply fails, with no error raised.
        assertFalse(controller.checkStorageSpace(Scope.EXO, dir, Long.MAX_VALUE, false))
        // Nothing has arrived yet, because the verdicts above were returned before any callback
        // was delivered.
        assertTrue(heard.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        // The callbacks arrive in the order the checks were made.
        assertEquals(listOf("enough space for EXO", "no space for READIUM, asked by the user", "no space for EXO"), heard)
    }

    @Test
    fun theLibraryButtonFollowsTheFavouriteFlag() {
        val saved = FavoriteButtonFactory.create(ContentItem(id = "1", isFavorite = true), true)!!
        assertEquals(LibraryAction.REMOVE_FROM_LIBRARY, saved.action)
        assertEquals(IconWithTextButtonModel.Type.HIGHLIGHTED, saved.type)
        assertEquals("In my library", saved.text!!.format(context))

        val notSaved = FavoriteButtonFactory.create(ContentItem(id = "1", isFavorite = false), true)!!
        assertEquals(LibraryAction.ADD_TO_LIBRARY, notSaved.action)
        assertEquals("Add to library", notSaved.text!!.format(context))

        // An unknown flag gives no button, unless the caller wants one anyway: then it offers adding.
        assertNull(FavoriteButtonFactory.create(ContentItem(id = "1", isFavorite = null), true))
        // With false as the second argument, an unknown flag still yields a button, and it offers
        // adding.
        assertEquals(LibraryAction.ADD_TO_LIBRARY, FavoriteButtonFactory.create(ContentItem(id = "1", isFavorite = null), false)!!.action)
    }
}
