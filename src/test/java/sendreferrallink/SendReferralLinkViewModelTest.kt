/*
 * Starts the app graph signed in against a backend process and resolves SendReferralLinkViewModel
 * from Koin. It waits for the view model's referral code, then checks the saved profile, the link
 * and the share event. The server handle also marks that Koin was started, so tearDown stops Koin
 * and the process only when sign-in ran.
 */
package sendreferrallink

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.main.events.ReferralShare
import app.persistence.SharedPrefsPersistence
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** The send-referral-link screen's view model against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SendReferralLinkViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set once startAppSignedIn returns; null means there is nothing to tear down.
     */
    private var server: Process? = null

    @After
    fun tearDown() {
        if (server != null) stopKoin()
        server?.destroy()
    }

    @Test
    fun theUsersReferralCodeComesFromTheBackendAndItsLinkIsShared() {
        server = TestAppGraph.startAppSignedIn(context, "rita@example.org")
        // Without a saved profile, the code can only come from the backend's profile.
        Hawk.delete("user_profile")
        val viewModel = GlobalContext.get().get<SendReferralLinkViewModel>()
        // The code arrives asynchronously, so the test polls instead of reading it at once.
        TestAppGraph.waitFor("the referral code") { viewModel.referralCode.value != null }
        val code = viewModel.referralCode.value!!
        // The fetched profile was saved too, since the stored profile now carries the same code.
        assertEquals(code, SharedPrefsPersistence.getUserProfile()?.referralCode)
        assertTrue(viewModel.referralLink.value!!.endsWith("/referral/$code"))
        viewModel.shareReferralLink()
        // Sharing is observed as the ReferralShare event on events.
        assertEquals(ReferralShare, viewModel.events.value)
    }
}
