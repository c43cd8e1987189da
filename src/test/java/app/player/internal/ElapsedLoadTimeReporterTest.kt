/*
 * Runs ElapsedLoadTimeReporter once against a PlayerService built by Robolectric, with its current
 * item and loading start time set by hand, then reads the last Bugsnag breadcrumb. The loading
 * start is put 12,900 ms in the past and the reported seconds are 12, so the partial second is
 * dropped.
 */
package app.player.internal

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The player service's long-load report (ElapsedLoadTimeReporter, run each time loading has gone on
 * for 10 s): a Bugsnag breadcrumb with the current item and the whole seconds spent loading.
 */
@RunWith(AndroidJUnit4::class)
class ElapsedLoadTimeReporterTest {
    @Test
    fun aLongLoadLeavesABreadcrumbWithTheSecondsSpentLoading() {
        // Bugsnag is started only if no earlier test has started it. Its endpoints point at the
        // loopback address and session tracking is off, so the test only records breadcrumbs
        // locally.
        if (!Bugsnag.isStarted()) {
            Bugsnag.start(ApplicationProvider.getApplicationContext(), Configuration("0123456789abcdef0123456789abcdef").apply {
                endpoints = EndpointConfiguration("http://127.0.0.1:9/notify", "http://127.0.0.1:9/sessions")
                autoTrackSessions = false
            })
        }
        // The service's fields read stored settings.
        Hawk.init(ApplicationProvider.getApplicationContext()).build()
        // get returns the service instance without driving it through create, and the test sets
        // only the fields the reporter reads.
        val service = Robolectric.buildService(PlayerService::class.java).get()
        service.currentItem = ContentItem(id = "101", type = ContentType.AUDIOBOOK)
        service.loadingStartedAt = System.currentTimeMillis() - 12_900
        @Suppress("UNCHECKED_CAST")
        val report = ElapsedLoadTimeReporter(service, null) as suspend (Unit) -> Unit
        runBlocking { report(Unit) }
        val crumb = Bugsnag.getBreadcrumbs().last()
        assertEquals("exoplayer_long_load_time", crumb.message)
        assertEquals(12L, crumb.metadata!!["seconds_spend_loading"])
        assertEquals("101", crumb.metadata!!["id"])
    }
}
