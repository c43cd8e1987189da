package com.quadevo.voxa.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiCallFactory
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.main.events.BannerViewModel
import app.persistence.SharedPrefsPersistence
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode.LOGIN
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode.REGISTER
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import retrofit2.HttpException

/**
 * A session that the server ended: the token refresh fails and flags a forced logout, which
 * MainActivity carries out (BannerViewModel's logout) and leaves the start screen's message for;
 * downloads outlive a forced logout for the same user only.
 */
@RunWith(AndroidJUnit4::class)
class ForceLogoutTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The persistence object itself, not an instance: the asserts read the same stored state that
     * the code under test writes.
     */
    private val prefs = SharedPrefsPersistence
    private lateinit var server: Process
    private lateinit var graph: TestAppGraph

    @Before
    fun setUp() {
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        graph = TestAppGraph(context, port)
    }

    @After
    fun tearDown() {
        // Clears the global Koin context, so the next setUp starts from an empty one.
        stopKoin()
        server.destroy()
    }

    private fun signInWithGoogle(account: String, mode: StartAuthenticationBottomSheetMode) {
        GoogleSignInStandIn.subject = account
        GoogleSignInStandIn.email = "$account@example.com"
        val request = SocialMediaAuthRequest(SocialMediaPlatforms.GOOGLE, mode, GoogleSignInStandIn.idToken())
        assertTrue(runBlocking { graph.socialLogin.execute(request) } is UseCaseResult.Success)
    }

    /**
     * The offline store's entry for id, or null when nothing is stored for it.
     */
    private fun downloaded(id: String) = runBlocking { graph.offline.getContentItem(EntityId(id)) }

    @Test
    fun aSessionTheServerEndedLogsOutOnceAndLeavesTheStartMessage() {
        signInWithGoogle("reader-a", REGISTER)
        // Kept to compare with the id recorded as the most recent forced-out user.
        val userId = prefs.getUserProfile()!!.id
        // The session ends on the server (signed out elsewhere): the next call can't refresh it.
        runBlocking { graph.client.voxaService.logout() }
        // With the session revoked, the call throws HttpException once its refresh fails. That
        // failure is what stores the flag checked on the next line.
        assertThrows(HttpException::class.java) { runBlocking { graph.client.searchService.getCurrentProfile() } }
        // Compared with true rather than passed to assertTrue, since Hawk.get yields null when the
        // key is absent.
        assertEquals(true, Hawk.get<Boolean>("pending_force_logout"))

        // MainActivity reads the flag as it resumes.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // buildActivity(...).get() returns the activity without driving its lifecycle, so the
        // handler is called directly with the stored flag.
        activity.handleForceLogout(Hawk.get("pending_force_logout"))
        // The logout runs asynchronously in the view model's job, which is null until it starts;
        // the asserts below need it finished.
        waitFor("the logout") { activity.mainViewModel.job?.isCompleted == true }
        assertFalse(prefs.isLoggedIn())
        assertNull(Hawk.get("token"))
        assertEquals(userId, prefs.getMostRecentForceLoggedOutUserId())
        assertEquals(true, prefs.checkForLogoutMessage)

        // Once logged out, the flag raised again logs out nothing and leaves no second message.
        prefs.checkForLogoutMessage = false
        // Captured so that an unchanged job afterwards shows no second logout was started.
        val job = activity.mainViewModel.job
        activity.handleForceLogout(true)
        // Reset to false just above, so if it is still false, the repeated flag raised no message.
        assertEquals(false, prefs.checkForLogoutMessage)
        assertEquals(job, activity.mainViewModel.job)
    }

    @Test
    fun downloadsKeptThroughAForcedLogoutStayForTheSameUserOnly() {
        signInWithGoogle("reader-a", REGISTER)
        // The item is stored as a download, then execute(true) is taken here as the forced logout
        // the test name describes.
        runBlocking {
            graph.offline.syncContentItem(ContentItem(id = "book-1", type = ContentType.AUDIOBOOK), SyncWithLocalMode.CREATE)
            graph.logout.execute(true)
        }
        assertNotNull(downloaded("book-1"))
        // LOGIN with the same account name yields the same subject, so the stored item must still
        // be found.
        signInWithGoogle("reader-a", LOGIN)
        assertNotNull(downloaded("book-1"))

        runBlocking { graph.logout.execute(true) }
        // A different account registering after the second logout must not see the first user's
        // download.
        signInWithGoogle("reader-b", REGISTER)
        assertNull(downloaded("book-1"))
    }

    @Test
    fun aRefreshThatCannotReachTheServerKeepsTheUserSignedIn() {
        signInWithGoogle("reader-a", REGISTER)
        // Kept to check that the failed refresh leaves the stored token exactly as it was.
        val token = Hawk.get<Token>("token")
        // A call was refused for its token, and then the server went away: the refresh meets a
        // network error, which says nothing about the session.
        val refused = Response.Builder().code(401).message("Unauthorized").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("https://api.listenapp.example/api/v2/sessions")
                .header("Authorization", "Bearer " + token.accessToken).build())
            .build()
        server.destroy()
        server.waitFor()
        // Under OkHttp's Authenticator contract, a null result means no retried request. The route
        // argument is null, and only the refused response is given.
        assertNull(ApiCallFactory(graph.client, prefs).authenticate(null, refused))
        assertNull(Hawk.get<Boolean>("pending_force_logout"))
        assertTrue(prefs.isLoggedIn())
        assertEquals(token, Hawk.get<Token>("token"))
    }
}
