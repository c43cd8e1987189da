/*
 * Runs the app's ApiClient against the Python backend in stubs/server, which each test starts as
 * its own process and destroys afterwards. The option given at start makes access tokens live one
 * second. That lets the first test watch an expired token get refreshed in a real exchange. The
 * second test checks that a refused sign-in surfaces as a Retrofit HttpException whose body parses
 * as the API's error.
 */
package app.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persistence.SharedPrefsPersistence
import com.google.gson.Gson
import com.quadevo.voxa.data.models.ApiErrorWrapper
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import com.quadevo.voxa.data.models.Token
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

/** The app's API client against the backend stand-in in stubs/server, started here. */
@RunWith(AndroidJUnit4::class)
class BackendStandInTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process
    private lateinit var client: ApiClient

    @Before
    fun startStandIn() {
        // Returns the started process and the port it reports. That port is handed to
        // TestApiClient.create as the proxy port.
        val (process, port) = TestAppGraph.startStandIn("--token-ttl", "1")
        server = process
        client = TestApiClient.create(context, port)
    }

    @After
    fun stopStandIn() {
        server.destroy()
    }

    @Test
    fun signUpSignInAndRefreshAnExpiredToken() = runBlocking {
        val signUp = client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest("ana@example.org", "Secret123!", true)))
        assertEquals("ana@example.org", signUp.email)
        val signIn = client.voxaService.signIn(AuthRequest("ana@example.org", "Secret123!"))
        assertEquals(signUp.id, signIn.id)
        // The app keeps the session like this; the token lives one second here.
        Hawk.put("token", signIn.credentials)
        SharedPrefsPersistence.put(client.searchService.getCurrentProfile(), "user_profile")
        // Sleeps past the one-second token lifetime, so the next profile call carries an expired
        // token. The call must still return the same user, and the token stored in Hawk must
        // differ from the one saved at sign-in.
        Thread.sleep(1500)
        assertEquals(signUp.id, client.searchService.getCurrentProfile().id)
        assertNotEquals(signIn.credentials.accessToken, Hawk.get<Token>("token").accessToken)
    }

    @Test
    fun wrongPasswordIsAnApiError() = runBlocking {
        client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest("bo@example.org", "Secret123!", true)))
        val error = try {
            client.voxaService.signIn(AuthRequest("bo@example.org", "wrong-password"))
            null
        } catch (e: HttpException) {
            assertEquals(401, e.code())
            // The error body is read from the exception's response and parsed with Gson. Both !!
            // assume the server sent a body.
            Gson().fromJson(e.response()!!.errorBody()!!.string(), ApiErrorWrapper::class.java)
        }
        assertEquals("invalid_credentials", error!!.code)
    }
}
