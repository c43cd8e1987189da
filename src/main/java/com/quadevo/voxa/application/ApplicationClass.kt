package com.quadevo.voxa.application

import app.closures.MultiCaseLambda
import app.network.CrashFilteringHandler
import app.notification.NotificationChannelConfig
import app.notification.NotificationHelper
import analytics.AnalyticsTracker
import analytics.PlatformRegistration
import app.billing.SubscriptionManager
import app.locale3.BugsnagReporter
import app.locale3.UserEventState
import app.diagnostics2.DiagnosticsReporter
import app.persistence.SharedPrefsPersistence
import scheduling.ConfigUpdateScheduler
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.shared.utils.notification.NotificationChannelCreationMethod
import com.bugsnag.android.Bugsnag
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.orhanobut.hawk.Hawk
import logging.DebugLog
import org.koin.android.ext.android.inject
import org.koin.core.context.startKoin
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.ConfigurationCompat
import androidx.multidex.MultiDex
import java.util.regex.Pattern

class ApplicationClass: Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Koin's inject resolves each of these lazily on first access, so none of them may be read
     * before initKoin has run.
     */
    private val userStorage by inject<SharedPrefsPersistence>()
    private val startupRunner by inject<ConfigUpdateScheduler>()
    private val notificationChannels by inject<NotificationHelper>()
    private val sessionTracker by inject<SubscriptionManager>()
    private val bugsnagConfig by inject<BugsnagReporter>()
    private val moduleRegistry by inject<AnalyticsTracker>()

    companion object {
        @JvmField
        val defaultFlag : Int = 0
    }

    public override fun attachBaseContext(base: Context) {
        var context = base
        // The app's own languages (AppCompat's per-app locales): on API 33 and up the "locale"
        // system service keeps them; below that, AppCompat's stored record file.
        val locales = LocaleManagerCompat.getApplicationLocales(base)
        // On API 33 and up the system applies them, so the base context is passed to super
        // unchanged.
        if (Build.VERSION.SDK_INT <= 32 && !locales.isEmpty) {
            val configuration = Configuration(base.resources.configuration)
            ConfigurationCompat.setLocales(configuration, locales)
            context = base.createConfigurationContext(configuration)
        }
        super.attachBaseContext(context)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        notificationChannels.cancelNotificationFromIntent(activity.intent)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onCreate() {
        // Register CleverTap's activity lifecycle callbacks; a second registration only logs
        ActivityLifecycleCallback.register(this)
        super.onCreate()
        // The filtering handler wraps the previous default handler; if no default handler is set,
        // none is installed.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous != null) {
            Thread.setDefaultUncaughtExceptionHandler(CrashFilteringHandler(previous))
        }

        // Install secondary dex files unless the VM already supports multidex
        MultiDex.install(this)

        // The app is always dark: night mode 2 (yes), reapplied to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // Initializing Hawk
        Hawk.init(applicationContext).setLogInterceptor { message -> DebugLog.d(message) }.build()
        // Koin must be running before bugsnagConfig and the other injected properties are first
        // read below.
        initKoin()
        // Each activity then created from a notification's tap cancels that notification.
        registerActivityLifecycleCallbacks(this)

        // Configure Bugsnag from the manifest metadata and start it
        val reporter = bugsnagConfig
        val appContext = reporter.context
        // A manifest that cannot be read, or has no com.bugsnag.android.API_KEY, stops startup
        // instead of starting Bugsnag without configuration.
        val manifestConfig = com.bugsnag.android.Configuration.load(appContext)
        // Each class name is matched whole.
        manifestConfig.discardClasses = BugsnagReporter.ignoredExceptionClasses
            .mapTo(HashSet()) { Pattern.compile(Pattern.quote(it as String)) }
        manifestConfig.releaseStage = "production-release"
        manifestConfig.maxBreadcrumbs = 500
        manifestConfig.maxPersistedEvents = 100
        manifestConfig.maxPersistedSessions = 128
        manifestConfig.enabledReleaseStages = setOf("production-release", "staging-release")
        val profile: UserProfile? = reporter.sharedPrefsPersistence.getUserProfile()
        if (profile != null) {
            BugsnagReporter.updateUser(UserEventState(profile, manifestConfig))
        }
        manifestConfig.addOnError(DiagnosticsReporter(2, reporter))
        manifestConfig.addPlugin(reporter.bugsnagOkHttpPlugin)
        // Only the first start creates the client; later calls log a warning and the new
        // configuration is not applied.
        Bugsnag.start(reporter.context, manifestConfig)

        val subscriptionManager = sessionTracker
        if (subscriptionManager.sharedPrefsPersistence.isLoggedIn()) {
            subscriptionManager.configurePurchases()
        }

        val userStorageHolder = userStorage
        // The key is read twice, once as Long and once untyped; the timestamp is saved only when
        // both reads return null, so later launches keep the first value.
        if (Hawk.get<Long>("first_open_timestamp") == null) {
            val nowTimestamp = System.currentTimeMillis()
            if (Hawk.get<Any>("first_open_timestamp") == null) {
                userStorageHolder.put(nowTimestamp, "first_open_timestamp")
            }
        }

        val notificationHelper = notificationChannels
        notificationHelper.channelConfigs.forEach { (_, value) ->
            val config = value as NotificationChannelConfig
            when (config.creationMethod) {
                NotificationChannelCreationMethod.CLEVERTAP -> {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // CleverTap creates the channel through its default instance, or else the
                        // first one it has; with no instance it logs and this config is skipped. A
                        // failure is logged through the instance, so one failing channel does not
                        // stop the rest.
                        CleverTapAPI.createNotificationChannel(
                            notificationHelper.appContext,
                            config.channelId,
                            config.channelName,
                            config.channelDescription,
                            config.importance,
                            true
                        )
                    }
                }
                NotificationChannelCreationMethod.NATIVE -> {
                    notificationHelper.createNotificationChannel(config)
                }
                else -> {
                }
            }
        }

        startupRunner.runStartup()
        val platforms = moduleRegistry.platforms
        // An empty registry throws IllegalArgumentException and aborts onCreate.
        require(platforms.isNotEmpty())
        for (registration in platforms.values) {
            (registration as PlatformRegistration).platform.initialize()
        }
        // A second pass ensures that initialize has finished on every platform before any start is
        // called.
        for (registration in platforms.values) {
            (registration as PlatformRegistration).platform.start()
        }
    }

    private fun initKoin() {
        // The declaration (MultiCaseLambda case 16) gives Koin the Android context and the app's
        // modules. startKoin registers the application before the declaration runs, so a second
        // start, even after a declaration that threw, fails with KoinAppAlreadyStartedException.
        val appDeclaration = MultiCaseLambda(16, this)
        startKoin {
            appDeclaration.invoke(this)
        }
    }
}
