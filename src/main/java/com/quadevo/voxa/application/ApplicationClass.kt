package com.quadevo.voxa.application

import coroutines.CoroutineScopeFactory
import app.closures.MultiCaseLambda
import logging.LogInterceptor
import app.network.CrashFilteringHandler
import app.notification.NotificationHelper
import analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.locale3.BugsnagReporter
import app.locale3.UserEventState
import app.diagnostics2.DiagnosticsReporter
import persistence.SharedPrefsPersistence
import startup.StartupRunner
import v4.e_2
import v4.o_2
import v4.p_2
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.shared.utils.notification.NotificationChannelCreationMethod
import com.bugsnag.android.k_2
import com.bugsnag.android.n_2
import com.bugsnag.android.q_2
import com.orhanobut.hawk.Hawk
import org.koin.android.ext.android.inject
import org.koin.core.error.KoinAppAlreadyStartedException
import org.xmlpull.v1.XmlPullParserException
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Xml
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference

class ApplicationClass: Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Koin's inject resolves each of these lazily on first access, so none of them may be read
     * before initKoin has run.
     */
    private val userStorage by inject<SharedPrefsPersistence>()
    private val startupRunner by inject<StartupRunner>()
    private val notificationChannels by inject<NotificationHelper>()
    private val sessionTracker by inject<SubscriptionManager>()
    private val bugsnagConfig by inject<BugsnagReporter>()
    private val moduleRegistry by inject<AnalyticsTracker>()

    init {
        // This runs at construction, before attachBaseContext and onCreate.
        CoroutineScopeFactory.initialize()
    }

    companion object {
        @JvmField
        val defaultFlag : Int = 0
    }

    public override fun attachBaseContext(base: Context) {
        var context = base
        val locales: i1.m_2
        // On API 33 and up, locales come from the "locale" system service; below that, they come
        // from the stored record file.
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = base.getSystemService("locale")
            locales = if (localeManager != null) {
                i1.m_2(i1.o_2(a1.r_2.a(localeManager)))
            } else {
                i1.m_2.b
            }
        } else {
            // Read the stored application locales
            var storedTags = ""
            // The file read and any delete happen while holding the lock on a1.m_2.a, so they
            // cannot interleave with other code that locks the same object.
            synchronized(a1.m_2.a) {
                val stream: FileInputStream? = try {
                    base.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                } catch (e: FileNotFoundException) {
                    null
                }
                if (stream != null) {
                    try {
                        val parser = Xml.newPullParser()
                        parser.setInput(stream, "UTF-8")
                        val depth = parser.depth
                        while (true) {
                            val next = parser.next()
                            // Event 1 is END_DOCUMENT and 3 is END_TAG, so the scan stops at the
                            // end of the file or when an end tag brings the depth back to where
                            // parsing started.
                            if (next == 1 || (next == 3 && parser.depth <= depth)) {
                                break
                            }
                            // End tags (3), text (4) and every element not named "locales" are
                            // skipped, so only the first "locales" start tag supplies the value.
                            if (next == 3 || next == 4 || parser.name != "locales") {
                                continue
                            }
                            storedTags = parser.getAttributeValue(null, "application_locales")
                            break
                        }
                    } catch (e: XmlPullParserException) {
                        Log.w(
                            "AppLocalesStorageHelper",
                            "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
                        )
                    } catch (e: IOException) {
                        Log.w(
                            "AppLocalesStorageHelper",
                            "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
                        )
                    } finally {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                        }
                    }
                    // If no tags were read, including after a parse failure, the record file is
                    // deleted so it is not parsed again on a later start.
                    if (storedTags.isEmpty()) {
                        base.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                    }
                }
            }
            locales = i1.m_2.a(storedTags)
        }
        // On API 33 and up the base context is passed to super unchanged.
        if (Build.VERSION.SDK_INT <= 32 && !locales.b()) {
            val configuration = Configuration(base.resources.configuration)
            i1.h_2.b(configuration, locales)
            context = b1.b_2.a(base, configuration)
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
        // Register the SDK's activity lifecycle callbacks only once
        if (e_2.a) {
            Q1.b_2.n("Lifecycle callbacks have already been registered")
        } else {
            e_2.b = null
            e_2.a = true
            val callbacks = e_2.c
            // Unregistering first keeps the same callbacks object from being registered twice.
            unregisterActivityLifecycleCallbacks(callbacks)
            registerActivityLifecycleCallbacks(callbacks)
            Q1.b_2.l("Activity Lifecycle Callback successfully registered")
        }
        super.onCreate()
        // The filtering handler wraps the previous default handler; if no default handler is set,
        // none is installed.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous != null) {
            Thread.setDefaultUncaughtExceptionHandler(CrashFilteringHandler(previous))
        }

        // Install secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application")
        if (Z2.a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            var appInfo: ApplicationInfo? = null
            try {
                // A RuntimeException here is treated as a test context, so patching is skipped
                // rather than failing.
                appInfo = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (appInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                } else {
                    Z2.a_2.b(this, File(appInfo.sourceDir), File(appInfo.dataDir))
                }
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any other install failure is fatal: onCreate throws and the application does not
                // start.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            if (appInfo != null) {
                Log.i("MultiDex", "install done")
            }
        }

        // Set the default night mode to 2 and reapply it to every live delegate
        if (g.r_2.L != 2) {
            g.r_2.L = 2
            synchronized(g.r_2.R_3) {
                val iterator = r.b_2(g.r_2.Q)
                while (iterator.hasNext()) {
                    val delegate = (iterator.next() as WeakReference<*>).get() as g.r_2?
                    if (delegate != null) {
                        (delegate as app.runtime.H_2).q(true, true)
                    }
                }
            }
        }

        // Initializing Hawk
        Hawk.init(applicationContext).setLogInterceptor(LogInterceptor(2)).build()
        // Koin must be running before bugsnagConfig and the other injected properties are first
        // read below.
        initKoin()

        // Configure Bugsnag from the manifest metadata and start it
        val reporter = bugsnagConfig
        val appContext = reporter.context
        val manifestConfig = try {
            // 128 is PackageManager.GET_META_DATA; without it, metaData is not populated.
            val metaInfo = appContext.packageManager.getApplicationInfo(appContext.packageName, 128)
            E3.g_2.x0(metaInfo.metaData)
        } catch (e: Exception) {
            // A manifest that cannot be read stops startup instead of starting Bugsnag without
            // configuration.
            throw IllegalStateException("Bugsnag is unable to read config from manifest.", e)
        }
        val discardClasses = BugsnagReporter.discardClasses
        if (i2.a_2.b0(discardClasses)) {
            manifestConfig.n("discardClasses")
        } else {
            (manifestConfig.L as q_2).x = discardClasses
        }
        (manifestConfig.L as q_2).g = "production-release"
        manifestConfig.q(500)
        manifestConfig.r(100)
        manifestConfig.s(128)
        (manifestConfig.L as q_2).y = setOf("production-release", "staging-release")
        val profile: UserProfile? = reporter.userStorage.currentUserProfile()
        if (profile != null) {
            BugsnagReporter.perform(UserEventState(profile, manifestConfig))
        }
        val errorCallback = DiagnosticsReporter(2, reporter)
        val callbackState = (manifestConfig.L as q_2).b
        // callbackState.a.f() runs only when the callback was newly added; if add returns false
        // because it is already present, it is skipped.
        if (callbackState.b.add(errorCallback)) {
            callbackState.a.f()
        }
        val plugin = reporter.plugin
        if (plugin != null) {
            (manifestConfig.L as q_2).D.add(plugin)
        } else {
            manifestConfig.n("addPlugin")
        }
        val startContext = reporter.context
        // Only the first start under this lock creates n_2; later calls log a warning and the new
        // configuration is not applied.
        synchronized(k_2.a) {
            if (k_2.b == null) {
                k_2.b = n_2(startContext, manifestConfig)
            } else {
                k_2.a().q.j("Multiple Bugsnag.start calls detected. Ignoring.")
            }
        }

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
                userStorageHolder.saveTimestamp(nowTimestamp, "first_open_timestamp")
            }
        }

        val notificationHelper = notificationChannels
        notificationHelper.channelConfigs.forEach { (_, config) ->
            when (config.creationMethod) {
                NotificationChannelCreationMethod.CLEVERTAP -> {
                    if (Build.VERSION.SDK_INT >= 26) {
                        val channelId = config.channelId
                        val channelName = config.channelName
                        val channelDescription = config.channelDescription
                        val importance = config.importance
                        val context = notificationHelper.context
                        // When this returns null, the loop takes the first non-null value in
                        // p_2.e, in that map's iteration order.
                        var instance = p_2.e(context, null)
                        if (instance == null) {
                            // Fall back to the first available instance
                            val instances = p_2.e
                            if (instances != null && !instances.isEmpty()) {
                                val iterator = p_2.e.keys.iterator()
                                do {
                                    if (!iterator.hasNext()) {
                                        break
                                    }
                                    val key = iterator.next() as String
                                    instance = p_2.e[key] as p_2?
                                } while (instance == null)
                            }
                        }
                        if (instance == null) {
                            Q1.b_2.n("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel")
                            // Without an instance this config is skipped, and the loop moves on to
                            // the next one.
                            return@forEach
                        }
                        // Any Throwable is logged through the instance, so one failing channel
                        // does not stop the rest.
                        try {
                            if (Build.VERSION.SDK_INT >= 26) {
                                W4.a_2.b(instance.b.a).b().c(
                                    "createNotificationChannel",
                                    o_2(context, channelId, channelName, importance, channelDescription, instance)
                                )
                            }
                        } catch (e: Throwable) {
                            instance.d().t(instance.b(), "Failure creating Notification Channel", e)
                        }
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
            registration.platform.initialize()
        }
        // A second pass ensures that initialize has finished on every platform before any start is
        // called.
        for (registration in platforms.values) {
            registration.platform.start()
        }
    }

    private fun initKoin() {
        val appDeclaration = MultiCaseLambda(16, this)
        // The check and the assignment share this lock, so two concurrent calls cannot both start
        // an application.
        synchronized(Ce.a_2.a) {
            val koinApplication = Ae.b_2()
            if (Ce.a_2.b != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            // This is stored before appDeclaration runs, so if the declaration throws, the value
            // stays set and a later initKoin throws KoinAppAlreadyStartedException.
            Ce.a_2.b = koinApplication.a
            appDeclaration.invoke(koinApplication)
            koinApplication.a()
        }
    }
}
