/*
 * Resolves one dependency from Koin each time it is invoked, and the index given at construction
 * fixes which class. invoke asks the scope's Koin container for that class with no qualifier and
 * the stored parameters. It returns the result as Any?, so the caller must cast it. Whether
 * repeated calls return one shared instance or new ones depends on how the class is declared in
 * Koin, not on this code.
 */
package app.onboarding

import android.content.Context
import androidx.media3.datasource.DataSource
import analytics.AnalyticsTracker
import app.cache.VolatileMemoryCache
import app.download.DownloadNotifier
import app.download.ExoDownloadTracker
import app.diagnostics2.MediaSourceFactory
import app.locale3.BugsnagReporter
import app.network2.NetworkMonitor
import app.notification.NotificationHelper
import app.persistence.SharedPrefsPersistence
import app.player.MediaItemBuilder
import com.quadevo.voxa.core.player.playerservice.PlayerService
import app.player2.PlayerInactivityMonitor
import app.sync.ContentItemSyncer
import app.sync2.ContentSessionManager
import app.time.DateFormatter
import app.usecase.GetOnboardingRecommendedTitlesUseCase
import app.usecase.SubmitConsumedSecondsUseCase
import app.usecase.SyncVisitsUseCase
import org.readium.r2.lcp.LcpService
import remoteconfig.RemoteConfigFetcher
import org.readium.r2.streamer.Streamer
import visits.VisitTracker
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

/**
 * index selects the class in invoke; parameters may be null and is passed to Koin unchanged on
 * every call.
 */
class KoinServiceLookup(
    private val scope: KoinComponent,
    private val parameters: ParametersDefinition?,
    private val index: Int,
) : () -> Any? {
    /**
     * Indices are not unique per class: 0 and 12 both give SharedPrefsPersistence; 1, 6 and 19
     * give VolatileMemoryCache; 2 and 4 give OnboardingProfileRepository; 3 and 23 give
     * NotificationHelper. Any index outside 0 to 28, negatives included, falls through to Context,
     * so index 29 or -1 returns the Context.
     */
    override fun invoke(): Any? = when (index) {
        // If Koin has no definition for the chosen class, the get call throws instead of returning
        // null.
        0 -> scope.getKoin().get<Any?>(SharedPrefsPersistence::class, null, parameters)
        1 -> scope.getKoin().get<Any?>(VolatileMemoryCache::class, null, parameters)
        2 -> scope.getKoin().get<Any?>(OnboardingProfileRepository::class, null, parameters)
        3 -> scope.getKoin().get<Any?>(NotificationHelper::class, null, parameters)
        4 -> scope.getKoin().get<Any?>(OnboardingProfileRepository::class, null, parameters)
        5 -> scope.getKoin().get<Any?>(GetOnboardingRecommendedTitlesUseCase::class, null, parameters)
        6 -> scope.getKoin().get<Any?>(VolatileMemoryCache::class, null, parameters)
        7 -> scope.getKoin().get<Any?>(NetworkMonitor::class, null, parameters)
        8 -> scope.getKoin().get<Any?>(DownloadNotifier::class, null, parameters)
        9 -> scope.getKoin().get<Any?>(ExoDownloadTracker::class, null, parameters)
        10 -> scope.getKoin().get<Any?>(SyncVisitsUseCase::class, null, parameters)
        11 -> scope.getKoin().get<Any?>(SubmitConsumedSecondsUseCase::class, null, parameters)
        12 -> scope.getKoin().get<Any?>(SharedPrefsPersistence::class, null, parameters)
        13 -> scope.getKoin().get<Any?>(PlayerService::class, null, parameters)
        14 -> scope.getKoin().get<Any?>(ContentItemSyncer::class, null, parameters)
        15 -> scope.getKoin().get<Any?>(VisitTracker::class, null, parameters)
        16 -> scope.getKoin().get<Any?>(AnalyticsTracker::class, null, parameters)
        17 -> scope.getKoin().get<Any?>(MediaItemBuilder::class, null, parameters)
        18 -> scope.getKoin().get<Any?>(MediaSourceFactory::class, null, parameters)
        19 -> scope.getKoin().get<Any?>(VolatileMemoryCache::class, null, parameters)
        20 -> scope.getKoin().get<Any?>(RemoteConfigFetcher::class, null, parameters)
        21 -> scope.getKoin().get<Any?>(BugsnagReporter::class, null, parameters)
        22 -> scope.getKoin().get<Any?>(PlayerInactivityMonitor::class, null, parameters)
        23 -> scope.getKoin().get<Any?>(NotificationHelper::class, null, parameters)
        // Resolves the nested Media3 DataSource.Factory type, not DataSource itself.
        24 -> scope.getKoin().get<Any?>(DataSource.Factory::class, null, parameters)
        25 -> scope.getKoin().get<Any?>(DateFormatter::class, null, parameters)
        26 -> scope.getKoin().get<Any?>(ContentSessionManager::class, null, parameters)
        27 -> scope.getKoin().get<Any?>(LcpService::class, null, parameters)
        28 -> scope.getKoin().get<Any?>(Streamer::class, null, parameters)
        else -> scope.getKoin().get<Any?>(Context::class, null, parameters)
    }
}
