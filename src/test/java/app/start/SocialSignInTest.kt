/*
 * Tests StartViewModel's Google sign-in against a backend process started fresh for each test,
 * with GoogleSignInStandIn producing the ID tokens and account-picker results. Each test records
 * every uiEvents step and every events item. That lets it check both navigation, which should be a
 * single DONE, and the dialogs or messages shown. googleResult sets which sheet is open, delivers
 * the picker result and waits for the loading counter to return to zero; that wait is how the
 * tests know a sign-in has finished.
 */
package app.start

import org.koin.core.context.GlobalContext
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.network.StringResource
import app.persistence.SharedPrefsPersistence
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.ShowMessage
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode.LOGIN
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode.REGISTER
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.Token
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import kotlinx.coroutines.awaitCancellation
import org.robolectric.shadows.ShadowLooper

/**
 * The start screen's social sign-in (StartViewModel, socialMediaAuth, SocialMediaLoginUseCase)
 * against the backend stand-in, with Google's side answered by GoogleSignInStandIn.
 */
@RunWith(AndroidJUnit4::class)
class SocialSignInTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process
    private lateinit var viewModel: StartViewModel
    /**
     * steps collects navigation from uiEvents, and events collects dialogs and messages from the
     * events LiveData; JUnit makes a new test instance for each test, so both lists start empty.
     */
    private val steps = mutableListOf<StartStep>()
    private val events = mutableListOf<Any?>()

    @Before
    fun setUp() {
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        TestAppGraph(context, port)
        viewModel = GlobalContext.get().get()
        viewModel.uiEvents.subscribe { steps += it }
        viewModel.events.observeForever { events += it }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.destroy()
    }

    /** The sheet of [mode] is open and Google's account picker returns [data]. */
    private fun googleResult(mode: StartAuthenticationBottomSheetMode, data: Intent) {
        // The open sheet is set through errorState, whose mode later tells the tests which sheet a
        // dialog button has switched to.
        viewModel.errorState.value = if (mode == LOGIN) LoginSheetState.LOGIN else RegisterSheetState.REGISTER
        viewModel.onSocialLoginResult(ActivityResult(Activity.RESULT_OK, data))
        // Polls until every runWithLoading job has ended; a null counter counts as zero.
        waitFor("the sign-in") { (viewModel.loadingCounter.value ?: 0) == 0 }
    }

    private fun signInWithGoogle(mode: StartAuthenticationBottomSheetMode, account: String) {
        // Subject and email are set before signInResult is built, so the result carries this
        // account.
        GoogleSignInStandIn.subject = account
        GoogleSignInStandIn.email = "$account@example.com"
        googleResult(mode, GoogleSignInStandIn.signInResult())
    }

    @Test
    fun aGoogleSignInStoresTheSessionAndGoesHome() {
        signInWithGoogle(REGISTER, "reader-one")
        // A single DONE step and no events mean registration went straight through without a
        // dialog.
        assertEquals(listOf(StartStep.DONE), steps)
        assertEquals(emptyList<Any?>(), events)
        val profile = SharedPrefsPersistence.getUserProfile()!!
        assertEquals("reader-one@example.com", profile.email)
        // The session's access token is also kept in Hawk under token and matches the profile's
        // credentials.
        assertEquals(profile.credentials!!.accessToken, Hawk.get<Token>("token").accessToken)
        // A successful sign-in leaves no force-logged-out user id stored.
        assertEquals(null, Hawk.get<String>("most_recent_force_logged_out_user_id"))
    }

    @Test
    fun refusedSignInsOfferTheOtherSheetOrAnError() {
        // No account for this Google account yet: the dialog's button opens the register sheet.
        signInWithGoogle(LOGIN, "reader-two")
        val noAccount = events.removeAt(0) as AlertDialogConfig
        assertEquals(StringResource(R.string.dlg_no_matching_message), noAccount.message)
        assertEquals(R.string.dlg_no_matching_create_account, noAccount.positiveButtonRes)
        // Invoking the positive click switches errorState to the register sheet without signing
        // anyone in.
        noAccount.onPositiveClick!!()
        assertEquals(REGISTER, viewModel.errorState.value?.mode)
        assertEquals(false, SharedPrefsPersistence.isLoggedIn())

        // Registering an account that exists: the dialog's button opens the login sheet.
        signInWithGoogle(REGISTER, "reader-two")
        signInWithGoogle(REGISTER, "reader-two")
        val taken = events.removeAt(0) as AlertDialogConfig
        assertEquals(StringResource(R.string.dlg_account_taken_message), taken.message)
        taken.onPositiveClick!!()
        assertEquals(LOGIN, viewModel.errorState.value?.mode)
        // Still a single DONE: the refused registration led nowhere.
        assertEquals(listOf(StartStep.DONE), steps)

        // Any other refusal of the backend (here a blank token) is the generic sign-in error.
        viewModel.runWithLoading(false) { socialMediaAuth(viewModel, SocialMediaPlatforms.GOOGLE, LOGIN, "", null) }
        waitFor("the refusal") { events.isNotEmpty() }
        val other = events.removeAt(0) as AlertDialogConfig
        assertEquals(StringResource(R.string.dlg_error_title), other.title)
        assertEquals(StringResource(R.string.dlg_error_generic_message), other.message)

        // Google's own failure shows the common error; a cancelled picker shows nothing.
        googleResult(LOGIN, Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        assertTrue(events.isEmpty())
        googleResult(LOGIN, Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)))
        assertEquals(StringResource(R.string.common_8_error), (events.single() as ShowMessage).stringResource)
        assertEquals(listOf(StartStep.DONE), steps)
    }

    @Test
    fun aLoadingJobCancelledWhileItWaitsTakesTheLoaderDownAgain() {
        // awaitCancellation suspends until the job is cancelled, so the counter stays at 1 until
        // then.
        val job = viewModel.runWithLoading(false) { awaitCancellation() }
        assertEquals(1, viewModel.loadingCounter.value)
        job.cancel()
        // Idling the main looper lets the cleanup after cancellation run before the counter is
        // read again.
        ShadowLooper.idleMainLooper()
        assertEquals(0, viewModel.loadingCounter.value)
    }
}
