/*
 * Builds a ContentSessionManager by hand from the real persistence, analytics, visit-tracking and
 * content-fetch classes, using the test API client. It then runs EbookSyncCoroutine first for an
 * audiobook and then for an ebook. Two ongoing-session keys are saved through
 * SharedPrefsPersistence beforehand. The audiobook run has to leave them in place, and the ebook
 * run has to remove both, as read back through Hawk.
 */
package app.sync2

import analytics.AnalyticsTracker
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestApiClient
import app.data.content.ContentRepositoryImpl
import app.data.user.UserRepositoryImpl
import app.locale2.StoreLocaleManager
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.notification.NotificationHelper
import app.persistence.SharedPrefsPersistence
import app.usecase.FetchContentByIdUseCase
import app.usecase.FetchCountryCodeUseCase
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import visits.VisitTracker

/** Part 8: the end of an ebook session clears the stored ongoing-session keys, and only for ebooks. */
@RunWith(AndroidJUnit4::class)
class EbookSessionEndTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun endingAnEbookSessionClearsTheOngoingSessionKeys() = runBlocking {
        // No backend is reached: the session's end is logged and stored locally.
        val client = TestApiClient.create(context, 1)
        val notifications = NotificationHelper(context, SharedPrefsPersistence)
        val locales = StoreLocaleManager(context, SharedPrefsPersistence,
            FetchCountryCodeUseCase(UserRepositoryImpl(client.searchService), SharedPrefsPersistence),
            IpAddressFetcher(NetworkMonitor(context)))
        // Every collaborator shares SharedPrefsPersistence, so the keys saved below are in the
        // same store the manager works on.
        val manager = ContentSessionManager(AnalyticsTracker(emptyMap<Any, Any>(), notifications, SharedPrefsPersistence, locales),
            VisitTracker(SharedPrefsPersistence), SharedPrefsPersistence, FetchContentByIdUseCase(ContentRepositoryImpl(client.contentApi)))
        // put takes the value first and the key second, and the value is read back through Hawk,
        // which shows SharedPrefsPersistence stores into Hawk.
        SharedPrefsPersistence.put("201", "ongoing_session_content_metadata")
        SharedPrefsPersistence.put(120, "ongoing_audio_session_length")

        // EbookSyncCoroutine is cast to a suspend lambda on CoroutineScope, so each call can run
        // directly in the runBlocking scope.
        @Suppress("UNCHECKED_CAST")
        fun end(item: ContentItem) = EbookSyncCoroutine(item, manager, null) as suspend CoroutineScope.() -> Any?

        end(ContentItem(id = "101", type = ContentType.AUDIOBOOK))(this)
        assertEquals("201", Hawk.get<String>("ongoing_session_content_metadata"))

        // Ending the ebook clears both keys, the audio session length included.
        end(ContentItem(id = "201", slug = "the-reader", type = ContentType.EBOOK))(this)
        assertNull(Hawk.get<String>("ongoing_session_content_metadata"))
        assertNull(Hawk.get<Int>("ongoing_audio_session_length"))
    }
}
