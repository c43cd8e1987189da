package app.di.modules

import android.content.Context
import android.os.Build
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import app.billing.SubscriptionManager
import app.billing.SubscriptionOfferHelper
import app.chapterlist.ChapterListItemModelMapper
import app.diagnostics3.DiagnosticsReporter
import app.download.ComponentProvider
import app.download.DownloadComponents
import app.download.DownloadNotifier
import app.download.ExoDownloadTracker
import app.download.OfflineDownloadManager
import app.ebook.offline.DownloadManager
import app.ebook.offline.OfflineDownloadController
import app.library.ui.LibraryViewModel
import app.media.HttpDataSourceProvider
import app.myaccount.SubscriptionTextFormatter
import app.offline2.EbookDownloadManager
import app.pageviewer.AuthenticatedUrlLauncher
import app.sync.ContentItemSyncer
import app.time.DateFormatter
import app.usecase.FetchUserProfileUseCase
import app.usecase.GetUserByIdUseCase
import app.usecase.UpdateSubscriptionUseCase
import app.usecase.rating.RatingManager
import app.vibration.Haptics
import appupdate.AppUpdateDeps
import cipher.EbookCipherUtils
import cloud.CloudConfig
// The app scope and config that the first commit's definitions name are read, by position, as the
// remote config and the persistence object, as in this module's other definitions.
import remoteconfig.RemoteConfigFetcher as AppScope
import app.persistence.SharedPrefsPersistence as AppConfig
import crash.CrashReporter
import encoding.Base64Codec
import encoding.Base64Service
import filter.FilterState
import region.Region
import tracking.EventTracker
import feedback.FeedbackEmailSender
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.readium.r2.lcp.LcpService
import java.io.File
import java.util.Base64

/**
 * Koin resolves each definition lazily on first get, so the order of the blocks in this module
 * does not matter; only the types and qualifiers must match. Untyped get() calls take their types
 * from the constructor parameters they fill, in order. (The first commit's media3 download
 * definitions over DownloadComponents' other members are in UnbuiltDefinitions.kt.)
 */
val systemModule = module {
    // A factory, so each request gets a new instance that still wraps the one shared
    // DownloadManager.
    factory {
        ChapterListItemModelMapper(get<DownloadManager>())
    }
    // A factory, so each resolution builds a new helper; SubscriptionManager keeps the one it
    // receives when it is created.
    factory {
        SubscriptionOfferHelper(
            androidContext(),
            get(),
            get<DateFormatter>(),
            get(),
            get(),
        )
    }
    // The one media3 download cache of the process (a second SimpleCache on the same folder
    // throws), built by DownloadComponents, as are media3's download manager and index below.
    single<Cache> {
        get<DownloadComponents>().downloadCache.value as Cache
    }
    single {
        DownloadComponents(androidContext(), get(), get(), get(), get(), get(), get(), get())
    }
    single {
        HttpDataSourceProvider()
    }
    // The qualifier string must match the one the download tracker is given exactly, or
    // resolution of the File fails at runtime.
    single(qualifier = named("offline-exo-download-directory")) {
        File(androidContext().filesDir, ComponentProvider.DOWNLOAD_DIRECTORY)
    }
    single {
        EbookDownloadManager(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<LcpService>(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // As a single, it shares the one EbookDownloadManager and OfflineDownloadManager with every
    // other consumer.
    single {
        DownloadManager(
            get<ExoDownloadTracker>(),
            get<OfflineDownloadManager>(),
            get<EbookDownloadManager>(),
            get(),
            get<androidx.media3.exoplayer.offline.DownloadManager>(),
            get<DownloadNotifier>(),
        )
    }
    single {
        OfflineDownloadController(androidContext(), get())
    }
    // get<Context>() resolves the same context that androidContext() returns elsewhere in this
    // module.
    single {
        OfflineDownloadManager(
            get<Context>(),
            get<ExoDownloadTracker>(),
            get(),
            get<DataSource.Factory>(named("exo-http-datasource-factory")),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The player and the downloads resolve this factory by the same qualifier, so they share one
    // instance: media3's plain HTTP data source.
    single<DataSource.Factory>(qualifier = named("exo-http-datasource-factory")) {
        get<HttpDataSourceProvider>().dataSourceFactory
    }
    single {
        DownloadNotifier(androidContext())
    }
    // media3's download manager over the same database, cache and HTTP factory.
    single {
        get<DownloadComponents>().downloadManager.value as androidx.media3.exoplayer.offline.DownloadManager
    }
    single {
        ExoDownloadTracker(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get<File>(named("offline-exo-download-directory")),
            get(),
            get(),
            get(),
        )
    }
    single {
        SubscriptionTextFormatter(
            androidContext(),
            get<DateFormatter>(),
            get(),
            get(),
        )
    }
    // One formatter for the whole app, so every consumer resolved here uses the same instance.
    single {
        DateFormatter()
    }
    single {
        AuthenticatedUrlLauncher(get(), get(), get())
    }
    single {
        Haptics(androidContext())
    }
    single {
        DiagnosticsReporter(get(), get())
    }
    single {
        FeedbackEmailSender(get<DiagnosticsReporter>(), get(), get())
    }
    single {
        EbookCipherUtils()
    }
    single {
        AppUpdateDeps(get(), get())
    }
    single {
        val base64Codec = Base64Codec()
        // java.util.Base64 is only available from API 26
        if (Build.VERSION.SDK_INT >= 26) {
            val encoder: Base64.Encoder = Base64.getEncoder()
            val decoder: Base64.Decoder = Base64.getDecoder()
            // The decoder is assigned only on API 26 and above; on older devices the codec keeps
            // whatever decoder it was constructed with.
            base64Codec.decoder = decoder
        }
        base64Codec
    }
    single {
        Base64Service(get<Base64Codec>())
    }
    single {
        val config = get<AppConfig>()
        val appScope = get<AppScope>()
        EventTracker(appScope, config)
    }
    single {
        CrashReporter(get<AppScope>(), get<AppConfig>())
    }
    single {
        val region = Region.EuWest
        CloudConfig()
    }
    single {
        ContentItemSyncer(get())
    }
    single {
        LibraryViewModel(
            get(),
            get(),
            get(),
            get<ContentItemSyncer>(),
            get(),
            get(),
        )
    }
    // A new instance per request, while ContentItemSyncer stays shared.
    factory {
        RatingManager(
            get(),
            get(),
            get<ContentItemSyncer>(),
        )
    }
    // A fresh FilterState per request, so filter selections are not shared between screens.
    factory {
        FilterState()
    }
    // The three use cases are typed: Koin looks a type up by its class, so the generic
    // SuspendUseCase parameters could not tell them apart.
    single {
        SubscriptionManager(
            androidContext(),
            get(),
            get<FetchUserProfileUseCase>(),
            get<SubscriptionOfferHelper>(),
            get<GetUserByIdUseCase>(),
            get<UpdateSubscriptionUseCase>(),
            get<DateFormatter>(),
            get(),
        )
    }
}
