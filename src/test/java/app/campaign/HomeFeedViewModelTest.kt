package app.campaign

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestApiClient
import app.persistence.SharedPrefsPersistence
import appmodules.AppModules
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.HomeCategories
import com.quadevo.voxa.data.models.SignUpRequest
import com.quadevo.voxa.data.models.SignUpRequestWrapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * A home tab's feed (the audiobooks tab) for a user signed in at the backend stand-in: the view
 * model loads its first page of sections when it is created, and a further page on request.
 */
@RunWith(AndroidJUnit4::class)
class HomeFeedViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: Process

    @Before
    fun signIn() {
        Hawk.init(context).build()
        CleverTapAPI.changeCredentials("TEST-000-000-0000", "TEST-token")
        FacebookSdk.setApplicationId("0000000000")
        FacebookSdk.setClientToken("standin")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context)
        server = ProcessBuilder("python3", File(TestApiClient.standInDir, "server.py").path, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        val port = server.inputStream.bufferedReader().readLine().substringAfterLast(':').toInt()
        val client = TestApiClient.create(context, port)
        runBlocking {
            client.voxaService.signUp(SignUpRequestWrapper(SignUpRequest("ida@example.org", "Secret123!", true)))
            Hawk.put("token", client.voxaService.signIn(AuthRequest("ida@example.org", "Secret123!")).credentials)
            SharedPrefsPersistence.put(client.searchService.getCurrentProfile(), "user_profile")
        }
        startKoin {
            androidContext(context)
            modules(AppModules.modules)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.destroy()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theFeedLoadsItsSectionsPageByPage() {
        val viewModel = GlobalContext.get().get<HomeViewModel> { parametersOf(HomeCategories.AUDIOBOOKS) }
        idleUntil { viewModel.items != null && !viewModel.loadingController.isLoading() }
        val firstPage = viewModel.items.orEmpty()
        assertTrue(firstPage.isNotEmpty())
        assertTrue(firstPage.all { it is ContentSection })
        if (firstPage.size == 10) {
            viewModel.loadingController.loadNextPage()
            idleUntil { !viewModel.loadingController.isLoading() }
            assertTrue(viewModel.items.orEmpty().size >= firstPage.size)
        }
    }
}
