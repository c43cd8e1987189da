/*
 * Creates a RemoteConfigFetcher, asks it to fetch, lets the main looper run until the completion
 * callback fires, and then reads the restore-purchase flag.
 */
package remoteconfig

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** With no value fetched and no in-app default, restoring purchases stays off. */
@RunWith(AndroidJUnit4::class)
class RemoteConfigFetcherTest {
    @Test
    fun restorePurchaseIsNotAllowedWithoutAFetchedValue() {
        val fetcher = RemoteConfigFetcher()
        var fetched = false
        fetcher.fetchConfig { fetched = true }
        // Runs what is queued on the main looper, so a completion posted there has fired before
        // the checks.
        ShadowLooper.idleMainLooper()
        assertTrue(fetched)
        assertFalse(fetcher.isRestorePurchaseAllowed())
    }
}
