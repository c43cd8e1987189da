/*
 * Zero-argument factory whose result depends on kind. The consumption-limit kinds return Unit
 * after notifying and shutting playback down, kind 2 returns a CacheDataSource.Factory over the
 * service's media cache and HTTP source, and other kinds return a DefaultMediaSourceFactory that
 * reads through the service's cacheDataSourceFactory. Both limit handlers share one sequence: post
 * a notification on the consumption_limit_alerts channel, stop playback and the ExoPlayer, clear
 * its items, leave the foreground, then post an event on the event bus.
 */
package app.player.internal

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.network.FormattedText
import app.network.PlainText
import app.network.PluralText
import app.network.PriceFormat
import app.network.StringResource
import app.notification.NotificationChannelConfig
import app.notification.NotificationHelper
import app.time.DateFormatter
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.shared.utils.notification.PredefinedNotifications
import kotlin.jvm.internal.Lambda

// kind 0 and 1 handle the basic and unlimited consumption limits; 2 builds the cache data
// source factory and any other kind the media source factory.
class PlayerServiceLambda(
    private val playerService: PlayerService,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0, 1 -> onConsumptionLimitReached()
            2 -> {
                val factory = CacheDataSource.Factory()
                factory.setCache(playerService.mediaCache)
                factory.setUpstreamDataSourceFactory(playerService.httpDataSourceFactory)
                // No cache write sink: the cache is only read.
                factory.setCacheWriteDataSinkFactory(null)
                // With this flag, after a cache-related error the factory's sources bypass the
                // cache and read from the upstream HTTP source.
                factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                factory
            }
            else -> {
                // The DefaultDataSource.Factory passed here is replaced by the
                // setDataSourceFactory call below.
                val builder = DefaultMediaSourceFactory(DefaultDataSource.Factory(playerService))
                // The service's mediaPlayerHost supplies DRM session managers for the media
                // sources this factory creates.
                builder.setDrmSessionManagerProvider(playerService.mediaPlayerHost)
                val dataSourceFactory = playerService.cacheDataSourceFactory
                // The factory's loader checks identity: its cached source factories are cleared
                // only when a different factory is set, so setting the same instance again keeps
                // them.
                builder.setDataSourceFactory(dataSourceFactory)
                builder
            }
        }

    /**
     * Kind 0 takes the basic-plan path with a soft-limit message; every other kind takes the
     * unlimited-plan path with a fixed body and no title.
     */
    fun onConsumptionLimitReached() {
        when (kind) {
            0 -> {
                val limit = playerService.consumptionManager.getSoftLimitHours()
                // With no soft limit the notification is skipped, but playback is still shut down
                // below.
                if (limit != null) {
                    val count = limit.toInt()
                    var message: PriceFormat = StringResource(
                        2132017251,
                        listOf(PluralText(resId = 2131886110, quantity = count)),
                    )
                    var renewal: PriceFormat? = null
                    val subscription = playerService.visitStore.getUserProfile()?.subscription
                    // The renewal date is only shown while the subscription is not set to cancel.
                    if (subscription != null && !subscription.cancelAtPeriodEnd) {
                        // The profile is fetched again for the period end, which is formatted with
                        // the pattern d MMMM yyyy, i.e. day, full month name and year.
                        val periodEnd = playerService.visitStore.getUserProfile()?.subscription?.currentPeriodEnd
                        renewal = StringResource(2132017252, listOf(DateFormatter.formatTimestamp(periodEnd, "d MMMM yyyy")))
                    }
                    if (renewal != null) {
                        // With a renewal date the message becomes the limit text, a space, then
                        // the renewal text; without one the limit text stands alone.
                        message = FormattedText(message, PlainText(" "), renewal)
                    }
                    val notificationHelper = playerService.downloadManager
                    val title = playerService.getString(2132017253)
                    val body = message.format(playerService)
                    // requireNotNull throws IllegalArgumentException when the channel map has no
                    // consumption_limit_alerts entry, before any notification or shutdown step
                    // runs.
                    val channel = requireNotNull(playerService.downloadManager.channelConfigs["consumption_limit_alerts"]) as NotificationChannelConfig
                    NotificationHelper.showNotification(
                        notificationHelper,
                        title,
                        body,
                        channel,
                        PredefinedNotifications.BasicSubscriptionConsumptionLimitReached.notificationId,
                    )
                }
                // Runs whether or not a notification was posted: playback stops, the player's
                // items are cleared, stopForeground with flag 1 also removes the foreground
                // notification, and the event reports the basic limit as exceeded.
                playerService.stopPlayback()
                playerService.exoPlayer.stop()
                playerService.exoPlayer.clearMediaItems()
                playerService.stopForeground(1)
                playerService.eventBusView.post(HandleBasicSubscriptionConsumptionLimitExceeded.INSTANCE)
            }
            else -> {
                val notificationHelper = playerService.downloadManager
                val body = playerService.getString(2132018128)
                // Same requireNotNull rule as the basic path: a missing channel throws before
                // anything is shown or stopped.
                val channel = requireNotNull(playerService.downloadManager.channelConfigs["consumption_limit_alerts"]) as NotificationChannelConfig
                NotificationHelper.showNotification(
                    notificationHelper,
                    null,
                    body,
                    channel,
                    PredefinedNotifications.UnlimitedSubscriptionConsumptionLimitReached.notificationId,
                )
                // Same shutdown order as the basic path, ending with the unlimited-limit event.
                playerService.stopPlayback()
                playerService.exoPlayer.stop()
                playerService.exoPlayer.clearMediaItems()
                playerService.stopForeground(1)
                playerService.eventBusView.post(HandleUnlimitedSubscriptionConsumptionLimitExceeded.INSTANCE)
            }
        }
    }
}
