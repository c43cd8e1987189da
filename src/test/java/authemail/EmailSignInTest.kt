/*
 * Drives AuthByEmailViewModel in both of its modes, sign-in and sign-up, over the LoginUseCase and
 * SignUpUseCase from TestAppGraph's Koin graph, which talks to a local server process. The view
 * model works asynchronously, so each step polls with waitFor until the matching LiveData changes.
 * Outcomes are then checked in SharedPrefsPersistence.
 */
package authemail

import org.koin.core.context.GlobalContext
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.persistence.SharedPrefsPersistence
import app.usecase.LoginUseCase
import app.usecase.SignUpUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SignUpRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import kotlinx.coroutines.runBlocking

/**
 * The start screen's e-mail choice (AuthByEmailViewModel, LoginUseCase, SignUpUseCase) against the
 * backend stand-in: a sign-in with a wrong and with the right password, then a sign-up held back
 * by the password requirements, then done.
 */
@RunWith(AndroidJUnit4::class)
class EmailSignInTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process
    private lateinit var login: LoginUseCase
    private lateinit var signUp: SignUpUseCase

    @Before
    fun setUp() {
        val (process, port) = TestAppGraph.startStandIn()
        server = process
        // Constructed only to start Koin with its graph, which supplies both use cases.
        TestAppGraph(context, port)
        login = GlobalContext.get().get()
        signUp = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.destroy()
    }

    @Test
    fun aSignInByEmailAndASignUpHeldBackByThePasswordRules() {
        // Registers the account first, so the sign-in below has a user to match.
        runBlocking { signUp.execute(SignUpRequest("reader@example.com", "longenough1", false)) }
        // true selects sign-in mode; the second view model below passes false for sign-up.
        val signIn = AuthByEmailViewModel(true, login, signUp)
        var signedIn = false
        // observeForever lets LiveData deliver values without a lifecycle owner.
        signIn.signedIn.observeForever { signedIn = true }
        signIn.email.value = "reader@example.com"
        signIn.passwordInput.value = "wrongpassword1"
        signIn.submit()
        waitFor("the refusal") { signIn.passwordError.value != null }
        // A wrong password is reported as the invalid-credentials string, and no session is
        // stored.
        assertEquals(R.string.auth_email_invalid_credentials, signIn.passwordError.value)
        assertFalse(SharedPrefsPersistence.isLoggedIn())
        signIn.passwordInput.value = "longenough1"
        signIn.submit()
        waitFor("the sign-in") { signedIn }
        assertEquals("reader@example.com", SharedPrefsPersistence.getUserProfile()!!.email)

        val register = AuthByEmailViewModel(false, login, signUp)
        val requirements = mutableListOf<List<Boolean>>()
        // Each emission is reduced to the error flags of its rules, in order.
        register.passwordRequirementsEvent.observeForever { rules -> requirements += rules.map { it.error } }
        var signedUp = false
        register.signedUp.observeForever { signedUp = true }
        register.email.value = "new.reader@example.com"
        register.passwordInput.value = "short"
        register.submit()
        // Too short and no digit: those two rules are marked, and nothing is sent.
        assertEquals(listOf(true, false, true), requirements.last())
        register.passwordInput.value = "longenough2"
        register.acceptsNotifications.value = true
        register.submit()
        waitFor("the sign-up") { signedUp }
        // A successful sign-up also leaves the new user's profile stored.
        assertEquals("new.reader@example.com", SharedPrefsPersistence.getUserProfile()!!.email)
    }
}
