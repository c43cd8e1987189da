package app.onboarding

import android.content.Context
import analytics.AnalyticsTracker
import app.cache.VolatileMemoryCache
import app.config.ConfigRepository
import app.connectivity.ConnectivityMonitor
import app.download.DownloadNotifier
import app.download.VoxaDownloadManager
import app.diagnostics2.MediaSourceFactory
import app.locale3.BugsnagReporter
import app.memory.Allocator
import app.notification.NotificationHelper
import app.persistence.SharedPrefsPersistence
import app.player.MediaItemBuilder
import app.player.PlayerService
import app.player2.PlayerInactivityMonitor
import app.sync.ContentItemSyncer
import app.sync2.ContentSessionManager
import app.time.DateFormatter
import app.usecase.GetOnboardingRecommendedTitlesUseCase
import app.usecase.SubmitConsumedSecondsUseCase
import app.usecase.SyncVisitsUseCase
import org.readium.r2.lcp.LcpService
import org.readium.r2.streamer.Streamer
import visits.VisitTracker

/**
 * One callable serves many lookups. index picks the type resolved from scope with the given
 * parameters and no qualifier. Callers depend on these numbers, so renumbering changes what they
 * receive.
 */
class KoinServiceLookup(
    private val scope: Be.a_2,
    private val parameters: Ie.a_2,
    private val index: Int,
) : () -> Any? {
    /**
     * Some types repeat under different indices: SharedPrefsPersistence at 0 and 12, and
     * VolatileMemoryCache at 1, 6 and 19. Any index outside 0–28, negatives included, resolves
     * Context instead of failing.
     */
    override fun invoke(): Any? = when (index) {
        0 -> scope.p().a.d.a(null, SharedPrefsPersistence::class, parameters)
        1 -> scope.p().a.d.a(null, VolatileMemoryCache::class, parameters)
        2 -> scope.p().a.d.a(null, OnboardingProfileRepository::class, parameters)
        3 -> scope.p().a.d.a(null, NotificationHelper::class, parameters)
        4 -> scope.p().a.d.a(null, OnboardingProfileRepository::class, parameters)
        5 -> scope.p().a.d.a(null, GetOnboardingRecommendedTitlesUseCase::class, parameters)
        6 -> scope.p().a.d.a(null, VolatileMemoryCache::class, parameters)
        7 -> scope.p().a.d.a(null, ConnectivityMonitor::class, parameters)
        8 -> scope.p().a.d.a(null, DownloadNotifier::class, parameters)
        9 -> scope.p().a.d.a(null, VoxaDownloadManager::class, parameters)
        10 -> scope.p().a.d.a(null, SyncVisitsUseCase::class, parameters)
        11 -> scope.p().a.d.a(null, SubmitConsumedSecondsUseCase::class, parameters)
        12 -> scope.p().a.d.a(null, SharedPrefsPersistence::class, parameters)
        13 -> scope.p().a.d.a(null, PlayerService::class, parameters)
        14 -> scope.p().a.d.a(null, ContentItemSyncer::class, parameters)
        15 -> scope.p().a.d.a(null, VisitTracker::class, parameters)
        16 -> scope.p().a.d.a(null, AnalyticsTracker::class, parameters)
        17 -> scope.p().a.d.a(null, MediaItemBuilder::class, parameters)
        18 -> scope.p().a.d.a(null, MediaSourceFactory::class, parameters)
        19 -> scope.p().a.d.a(null, VolatileMemoryCache::class, parameters)
        20 -> scope.p().a.d.a(null, ConfigRepository::class, parameters)
        21 -> scope.p().a.d.a(null, BugsnagReporter::class, parameters)
        22 -> scope.p().a.d.a(null, PlayerInactivityMonitor::class, parameters)
        23 -> scope.p().a.d.a(null, NotificationHelper::class, parameters)
        24 -> scope.p().a.d.a(null, Allocator::class, parameters)
        25 -> scope.p().a.d.a(null, DateFormatter::class, parameters)
        26 -> scope.p().a.d.a(null, ContentSessionManager::class, parameters)
        27 -> scope.p().a.d.a(null, LcpService::class, parameters)
        28 -> scope.p().a.d.a(null, Streamer::class, parameters)
        else -> scope.p().a.d.a(null, Context::class, parameters)
    }
}
