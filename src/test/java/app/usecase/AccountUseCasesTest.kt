/*
 * Checks the account flow against a local server process that each test starts on a free port and
 * destroys afterwards. A newly signed-up user signs in, its credentials go into Hawk under
 * "token", and ProfileSaver stores the fetched profile, the licence password and a session id. A
 * second test checks how failures map onto UseCaseResult errors: an unauthorised call, a missing
 * subscription and a port with no listener each give their own error type.
 */
package app.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiClient
import app.api.TestApiClient
import app.api.TestAppGraph
import app.data.user.UserRepositoryImpl
import app.locale2.StoreLocaleManager
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.persistence.SharedPrefsPersistence
import app.profile.ProfileSaver
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket

/** Signing in stores the session and profile; failed calls become the error results the use cases share. */
@RunWith(AndroidJUnit4::class)
class AccountUseCasesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server process, kept so that teardown can destroy it and no process outlives its test.
     */
    private lateinit var server: Process
    private lateinit var client: ApiClient

    @Before
    fun startStandIn() {
        // The started process and the port it listens on come back together, and the client must
        // target that port.
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        client = TestApiClient.create(context, port)
    }

    @After
    fun stopStandIn() {
        server.destroy()
    }

    @Test
    fun signInStoresTheSessionAndProfile() = runBlocking {
        client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest("cora@example.org", "Secret123!", true)))
        // The credentials are put under "token" before the profile is fetched, so the next request
        // is made as this user.
        Hawk.put("token", client.voxaService.signIn(AuthRequest("cora@example.org", "Secret123!")).credentials)
        val profile = client.searchService.getCurrentProfile()
        val locales = StoreLocaleManager(context, SharedPrefsPersistence,
            FetchCountryCodeUseCase(UserRepositoryImpl(client.searchService), SharedPrefsPersistence), IpAddressFetcher(NetworkMonitor(context)))
        ProfileSaver(SharedPrefsPersistence, locales).saveProfile(profile, true)
        assertTrue(SharedPrefsPersistence.isLoggedIn())
        assertEquals(profile, SharedPrefsPersistence.getUserProfile())
        assertEquals(profile.licensePassword, Hawk.get<String>("epub_license_pw"))
        // 36 characters is the length of a UUID in its standard hyphenated text form.
        assertEquals(36, Hawk.get<String>("user_session_id").length)
    }

    @Test
    fun failedCallsBecomeErrorResults() = runBlocking {
        val users = UserRepositoryImpl(client.searchService)
        // Without a session the server answers 401: read as the API's error only where asked for.
        val apiError = DeleteAccountUseCase(users).execute(Unit) as UseCaseResult.Error.ApiError
        assertEquals("unauthorized", apiError.error.code)
        // The same unauthorised answer comes back here as GenericError, not ApiError, so the
        // mapping depends on the use case.
        assertTrue(ClearSessionUseCase(users).execute(Unit) is UseCaseResult.Error.GenericError)
        // A missing subscription fails before any request.
        assertTrue(UpdateSubscriptionUseCase(users, SharedPrefsPersistence).execute("pm_1") is UseCaseResult.Error.GenericError)
        // Nobody listens on the proxy port: no connection.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = TestApiClient.create(context, closedPort)
        // A refused connection is what the use case reports as NoInternetConnectivityError.
        assertTrue(ClearSessionUseCase(UserRepositoryImpl(offline.searchService)).execute(Unit)
            is UseCaseResult.Error.NoInternetConnectivityError)
    }
}
