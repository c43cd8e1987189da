/*
 * Checks that StoreLocaleManager picks the store from the device locale under Robolectric's it-rIT
 * qualifier. It also checks that a saved user profile with its own store then overrides that store
 * for links and resource ids. Each manager is built on a freshly emptied Hawk store, so nothing
 * saved earlier leaks in. Its country lookup is wired to an AccountApi proxy that throws on every
 * call, so the test fails at once if resolution ever goes to the network.
 */
package app.locale2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.AccountApi
import app.data.user.UserRepositoryImpl
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.persistence.SharedPrefsPersistence
import app.usecase.FetchCountryCodeUseCase
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.Store
import com.quadevo.voxa.data.models.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The store comes from the device locales first, and a signed-in user's store wins over it. */
@RunWith(AndroidJUnit4::class)
class StoreLocaleManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A dynamic proxy implements every AccountApi method by throwing, so any IP-based country
     * lookup aborts the test instead of reaching a server.
     */
    private val noApi = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, _, _ ->
        throw IllegalStateException("no IP lookup expected")
    } as AccountApi

    private fun manager(): StoreLocaleManager {
        // Hawk has to be initialised before deleteAll can run, and wiping it means each manager
        // starts with no stored profile or store.
        Hawk.init(context).build()
        Hawk.deleteAll()
        return StoreLocaleManager(context, SharedPrefsPersistence,
            FetchCountryCodeUseCase(UserRepositoryImpl(noApi), SharedPrefsPersistence), IpAddressFetcher(NetworkMonitor(context)))
    }

    @Test
    @Config(qualifiers = "it-rIT")
    fun deviceLocaleDecidesTheStoreAndTheProfileStoreWins() {
        val manager = manager()
        assertEquals("it", runBlocking { manager.resolveStoreName() })
        assertEquals("https://brand-it.example", manager.getLinks().websiteBase)
        // Saving a profile with Store(1, "en") under the user_profile key is enough for the next
        // getLinks call on the same manager to switch away from the it store; the manager is not
        // rebuilt.
        SharedPrefsPersistence.put(
            UserProfile("u", null, null, null, null, true, "", null, null, null, null, null, null, null, null, null,
                null, null, null, null, Store(1, "en"), null),
            "user_profile"
        )
        assertEquals("https://brand-global.example", manager.getLinks().websiteBase)
        // There are no "en" drawables, so the "ro" ones are used.
        assertEquals(2131231280, manager.getResourceIds().rewardBooksHeader)
    }
}
