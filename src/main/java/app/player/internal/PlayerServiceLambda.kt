package app.player.internal

import app.text.CombinedText
import app.network.PlainText
import app.text.PluralText
import app.text.ResourceText
import app.text.UiText
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.shared.utils.notification.VoxaNotificationManager.PredefinedNotifications
import kotlin.jvm.internal.Lambda

// kind 0 and 1 handle the basic and unlimited consumption limits; 2 builds the cache data
// source factory and any other kind the media source factory.
class PlayerServiceLambda(
    private val playerService: PlayerService,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            // Both kinds share one method, which switches on kind again.
            0, 1 -> onConsumptionLimitReached()
            2 -> {
                // Each call returns a new factory reading through playerService.mediaCache with
                // the HTTP factory upstream.
                val factory = Z1.d_2()
                factory.a = playerService.mediaCache
                factory.e = playerService.httpDataSourceFactory
                factory.c = null
                factory.d = true
                factory.f = 2
                factory
            }
            else -> {
                val builder = n2.r_2(Y1.j_2(playerService))
                builder.e(playerService.mediaPlayerHost)
                val dataSourceFactory = playerService.cacheDataSourceFactory
                builder.b = dataSourceFactory
                val loader = builder.a
                // This is an identity check. The two maps are cleared only when a different
                // factory is set, so setting the same instance again keeps their contents.
                if (dataSourceFactory !== loader.f) {
                    loader.f = dataSourceFactory
                    (loader.c as MutableMap<*, *>).clear()
                    (loader.e as MutableMap<*, *>).clear()
                }
                builder
            }
        }

    fun onConsumptionLimitReached() {
        when (kind) {
            0 -> {
                // With no limit, no notification is shown, but playback still ends and the event
                // still fires.
                val limit = playerService.consumptionManager.consumptionLimit()
                if (limit != null) {
                    // toInt drops any fraction; the count selects the plural form.
                    val count = limit.toInt()
                    var message: UiText = ResourceText(
                        2132017251,
                        listOf(PluralText(resId = 2131886110, quantity = count)),
                    )
                    var renewal: UiText? = null
                    val subscription = playerService.localStorage.getUserProfile()?.subscription
                    // The renewal date is only shown while the subscription is not set to cancel.
                    if (subscription == null || !subscription.cancelAtPeriodEnd) {
                        val dateFormatter = playerService.dateFormatter
                        val periodEnd = playerService.localStorage.getUserProfile()?.subscription?.currentPeriodEnd
                        renewal = ResourceText(2132017252, listOf(dateFormatter.format(periodEnd, "d MMMM yyyy")))
                    }
                    if (renewal != null) {
                        // The result is the limit text, a single space, then the renewal text.
                        message = CombinedText(message, PlainText(" "), renewal)
                    }
                    val notificationHelper = playerService.notificationHelper
                    val title = playerService.getString(2132017253)
                    val body = message.asString(playerService)
                    // An unregistered channel throws IllegalArgumentException here, before the
                    // session is ended or playback stopped.
                    val channel = requireNotNull(playerService.notificationHelper.channels["consumption_limit_alerts"])
                    notificationHelper.showNotification(
                        title,
                        body,
                        channel,
                        PredefinedNotifications.BasicSubscriptionConsumptionLimitReached.notificationId,
                    )
                }
                // Order: end the session, stop and empty the player, leave the foreground, then
                // tell observers which limit was hit.
                playerService.endSession()
                playerService.exoPlayer.stop()
                playerService.exoPlayer.clearMediaItems()
                // 1 is STOP_FOREGROUND_REMOVE, so the ongoing notification is removed as well.
                playerService.stopForeground(1)
                playerService.consumptionLimitEvent.j(BasicLimitReached)
            }
            else -> {
                // The unlimited case shows a body with no title and no renewal date.
                val notificationHelper = playerService.notificationHelper
                val body = playerService.getString(2132018128)
                val channel = requireNotNull(playerService.notificationHelper.channels["consumption_limit_alerts"])
                notificationHelper.showNotification(
                    null,
                    body,
                    channel,
                    PredefinedNotifications.UnlimitedSubscriptionConsumptionLimitReached.notificationId,
                )
                playerService.endSession()
                playerService.exoPlayer.stop()
                playerService.exoPlayer.clearMediaItems()
                playerService.stopForeground(1)
                playerService.consumptionLimitEvent.j(UnlimitedLimitReached)
            }
        }
    }
}
