package similartitles

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestApiClient
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.usecase.SocialMediaLoginUseCase
import com.google.android.gms.auth.api.signin.GoogleSignInStandIn
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.contentPage.similarTitles.SimilarTitlesFragment
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode.REGISTER
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * From the home tab of a signed-in user, the similar-titles destination lists the titles like the
 * given one, under its heading.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class SimilarTitlesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSimilarTitlesScreenListsTitlesLikeTheItem() {
        // As StartTest: install-time permissions, the manifest's providers, the player service.
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!.filter { it != Manifest.permission.POST_NOTIFICATIONS }.toTypedArray())
        info.providers!!.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        val player = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), player.onBind(Intent(app, PlayerService::class.java)))
        GoogleSignInStandIn.subject = "reader-similar"
        GoogleSignInStandIn.email = "reader-similar@example.com"
        val request = SocialMediaAuthRequest(SocialMediaPlatforms.GOOGLE, REGISTER, GoogleSignInStandIn.idToken())
        runBlocking { GlobalContext.get().get<SocialMediaLoginUseCase>().execute(request) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        waitFor("the home tab") { host.navController.currentDestination?.id == R.id.homeFragment }
        host.navController.navigate(R.id.similarTitlesFragment, SimilarTitlesArgsViewModel("101", WelrezoScenario.SimilarTitles).toBundle())
        waitFor("the similar-titles screen") { host.childFragmentManager.primaryNavigationFragment is SimilarTitlesFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as SimilarTitlesFragment
        waitFor("its items") { (screen.getListViewModel().contentList as? app.compose.player.ContentItemListState)?.items?.isNotEmpty() == true }
        compose.waitForIdle()
        // Rows read "title · authors"; the ebook by the same author and one sharing a tag.
        compose.onNodeWithText("The Quiet Harbour", substring = true).assertExists()
        compose.onNodeWithText("Orbit for Beginners", substring = true).assertExists()
        // The toolbar shows the scenario's heading.
        assertTrue(texts(screen.requireView()).contains(activity.getString(R.string.similar_titles)))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            val (process, port) = TestAppGraph.startStandIn()
            server = process
            System.setProperty("javax.net.ssl.trustStore", File(TestApiClient.standInDir, "truststore.p12").path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", port.toString())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }
}
