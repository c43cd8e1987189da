/*
 * Runs the app's ApiClient, built by TestApiClient.create, against an OkHttp MockWebServer that
 * serves HTTPS and also acts as the proxy the client tunnels through. Each test queues replies in
 * the order the client will ask for them, beginning with one that accepts the CONNECT. It then
 * reads the recorded requests back in that same order to check headers, the refresh call and its
 * body. The token lives in Hawk and the profile in SharedPrefsPersistence, and the client reads
 * both, so what a test stores changes the headers of the next request.
 */
package app.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persistence.SharedPrefsPersistence
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.Store
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.data.models.UserProfile
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** The HTTP client's header rules and token refresh, against a local server for the API host. */
@RunWith(AndroidJUnit4::class)
class ApiClientTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    private lateinit var client: ApiClient

    /**
     * A profile reply the client decodes. Its id "u1" is what the refresh test checks after the
     * retry.
     */
    private val profileJson = """{"id":"u1","credentials":null,"is_new_user":false,"has_premium_access":true,
        "is_trial_consumed":false,"profile":null,"active_offer":null,"active_basic_offer":null,"active_yearly_offer":null,
        "consumption_hard_limit":null,"consumption_soft_limit":null,"referral_code":null,"unseen_coupons_count":0,
        "has_active_coupons":false,"consumption_resets_at":null,"store":{"id":2,"name":"it"},"consumed_seconds":0}"""

    @Before
    fun startServer() {
        // Certificate and key are read from the directory whose truststore pointAt installs, and
        // joined into one PEM text because HeldCertificate.decode takes both together.
        val pem = File(TestApiClient.standInDir, "cert.pem").readText() + File(TestApiClient.standInDir, "key.pem").readText()
        val certificates = HandshakeCertificates.Builder().heldCertificate(HeldCertificate.decode(pem)).build()
        // The second argument makes the server act as a tunnel proxy, so it answers the CONNECT
        // the client sends before its HTTPS requests.
        server.useHttps(certificates.sslSocketFactory(), true)
        server.start()
        client = TestApiClient.create(context, server.port)
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * The reply to the CONNECT: the socket switches to TLS after it, and clearHeaders drops the
     * default headers. Each test queues one, and the calls that follow use the same tunnel.
     */
    private fun tunnel() = server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders())

    /**
     * Stores a session the way the client reads it: a token in Hawk under "token", and a profile
     * under "user_profile" whose store name is "it". Its refresh token "refresh-1" is what the
     * refresh request must carry.
     */
    private fun signedIn(accessToken: String) {
        Hawk.put("token", Token(accessToken, "Bearer", 7200.0, "refresh-1", 0.0))
        SharedPrefsPersistence.put(
            UserProfile("u1", null, null, null, null, true, "", null, true, null, null, null, null, null, null, null,
                null, null, null, null, Store(2, "it"), null),
            "user_profile"
        )
    }

    @Test
    fun headersGoOnlyWithWhatIsStored() {
        tunnel()
        server.enqueue(MockResponse().setBody(profileJson))
        runBlocking { client.searchService.getCurrentProfile() }
        // The first recorded request is the proxy CONNECT for port 443, not the API call.
        assertEquals("CONNECT api.listenapp.example:443 HTTP/1.1", server.takeRequest().requestLine)
        val anonymous = server.takeRequest()
        // Nothing is stored yet, since pointAt emptied Hawk, so neither Authorization nor X-Store
        // is sent. The version header is still sent.
        assertNull(anonymous.getHeader("Authorization"))
        assertNull(anonymous.getHeader("X-Store"))
        assertEquals("2.30.0", anonymous.getHeader("Android-App-Version"))

        signedIn("access-1")
        server.enqueue(MockResponse().setBody(profileJson))
        runBlocking { client.searchService.getCurrentProfile() }
        val signed = server.takeRequest()
        assertEquals("Bearer access-1", signed.getHeader("Authorization"))
        assertEquals("it", signed.getHeader("X-Store"))
    }

    @Test
    fun unauthorizedRefreshesTheTokenOnceAndRetries() {
        signedIn("access-1")
        tunnel()
        // The queue order is the exchange: a 401 for the first attempt, the new token for the
        // refresh call, then the profile for the retry.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"access_token":"access-2","token_type":"Bearer","expires_in":7200,
            "refresh_token":"refresh-2","created_at":1}"""))
        server.enqueue(MockResponse().setBody(profileJson))
        val profile = runBlocking { client.searchService.getCurrentProfile() }
        assertEquals("u1", profile.id)
        server.takeRequest() // CONNECT
        assertEquals("Bearer access-1", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/api/v1/client/sessions/token", refresh.path)
        assertEquals("""{"refresh_token":"refresh-1","grant_type":"refresh_token"}""", refresh.body.readUtf8())
        assertEquals("Bearer access-2", server.takeRequest().getHeader("Authorization"))
        assertEquals("access-2", Hawk.get<Token>("token").accessToken)
        // Four requests in all: CONNECT, first try, refresh, retry. A second refresh or retry
        // would raise the count.
        assertEquals(4, server.requestCount)
    }
}
