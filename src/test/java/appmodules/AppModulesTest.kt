package appmodules

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.AnalyticsTracker
import app.auth3.FacebookLoginController
import app.auth3.GoogleSignInHelper
import app.auth3.LocalizationHolder
import app.billing.SubscriptionManager
import app.cache.VolatileMemoryCache
import app.download.OfflineDownloadManager
import app.ebook.offline.DownloadManager
import app.categories.CategoriesViewModel
import app.home.HomeViewModel
import app.library.StartedLibraryViewModel
import app.library.ui.LibraryViewModel
import app.locale2.StoreLocaleManager
import app.locale3.BugsnagReporter
import app.main.events.BannerViewModel
import app.notification.NotificationDeepLinkResolver
import app.notification.NotificationHelper
import app.offline2.EbookDownloadManager
import app.persistence.SharedPrefsPersistence
import app.player.PlayerViewModel
import app.share.ShareIntentHelper
import app.start.StartViewModel
import app.sync.ContentItemSyncer
import app.usecase.FetchUserProfileUseCase
import app.usecase.MarkResourceAsFinishedUseCase
import app.vibration.Haptics
import appupdate.AppUpdateDeps
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.google.android.play.core.review.ReviewManager
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.core.MainActivity
import events.EventChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.NoParameterFoundException
import org.koin.core.qualifier.TypeQualifier
import pushcallbacks.PushCallbackHandler
import scheduling.ConfigUpdateScheduler
import visits.VisitTracker
import kotlin.reflect.KClass

/**
 * Koin started as ApplicationClass starts it (the Android context, then AppModules.modules)
 * resolves every type that the start asks for: ApplicationClass's and MainActivity's injections
 * (MainActivity's scope too), the start screen's and the tabs' view models, and what their
 * shared base view model injects. A missing definition anywhere in those graphs fails the test.
 */
@RunWith(AndroidJUnit4::class)
class AppModulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // What the app has before Koin starts: Hawk (ApplicationClass), and the CleverTap account
        // and the Facebook SDK that the manifest's metadata sets up on a device.
        Hawk.init(app).build()
        CleverTapAPI.changeCredentials("TEST-000-000-0000", "TEST-token")
        FacebookSdk.setApplicationId("0000000000")
        FacebookSdk.setClientToken("standin")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyTypeTheStartResolvesResolves() {
        val koin = startKoin {
            androidContext(app)
            modules(AppModules.modules)
        }.koin
        val startTypes: List<KClass<*>> = listOf(
            // ApplicationClass
            SharedPrefsPersistence::class, ConfigUpdateScheduler::class, NotificationHelper::class,
            SubscriptionManager::class, BugsnagReporter::class, AnalyticsTracker::class,
            // MainActivity
            BannerViewModel::class, PlayerViewModel::class, NotificationDeepLinkResolver::class,
            AppUpdateDeps::class, CleverTapAPI::class, VolatileMemoryCache::class, StoreLocaleManager::class,
            EventChannel::class, PushCallbackHandler::class, ShareIntentHelper::class, Haptics::class,
            ReviewManager::class,
            // the start screen
            StartViewModel::class, GoogleSignInHelper::class, FacebookLoginController::class,
            LocalizationHolder::class,
            // the home tab
            HomeViewModel::class,
            // the other tabs' start screens (categories, My Library's root)
            CategoriesViewModel::class, StartedLibraryViewModel::class,
            // what every screen's view model (BaseViewModel) injects
            ContentItemSyncer::class, FetchUserProfileUseCase::class, OfflineDownloadManager::class,
            EbookDownloadManager::class, VisitTracker::class, DownloadManager::class, LibraryViewModel::class,
            MarkResourceAsFinishedUseCase::class,
        )
        for (type in startTypes) {
            koin.get<Any>(type)
        }
        // The singles are shared: MainActivity and the start screen see one memory cache.
        assertSame(koin.get<VolatileMemoryCache>(), koin.get<VolatileMemoryCache>())
        // MainActivity's activityScope needs its scope declared.
        koin.createScope("main-activity", TypeQualifier(MainActivity::class)).close()
    }

    /**
     * Beyond the start: every definition of the modules builds, except the view models whose
     * caller hands them parameters (parametersOf), which fail only for want of those.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionWithoutParametersResolves() {
        val koin = startKoin {
            androidContext(app)
            modules(AppModules.modules)
        }.koin
        val failures = mutableListOf<String>()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
        assertTrue(definitions.size > 150)
        for (definition in definitions) {
            try {
                koin.get<Any>(definition.primaryType, definition.qualifier)
            } catch (e: Exception) {
                if (generateSequence<Throwable>(e) { it.cause }.none { it is NoParameterFoundException }) {
                    failures += "${definition.primaryType.qualifiedName}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
                }
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
