/*
 * Each run saves the consumption totals to the service's visit store and, for paid items, adds the
 * pending seconds to the subscription-cycle counter. It then saves listening seconds and the
 * session length, requests a consumption sync unless one happened recently, and asks the
 * consumption manager to enforce the limit for the current item. Two of the enforceLimit callbacks
 * are PlayerServiceLambda kinds 0 and 1, which notify and shut playback down; the three
 * BufferConfigProvider callbacks do nothing.
 */
package app.player.internal

import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.core.player.playerservice.PlayerService
import logging.DebugLog

// Persists the consumption counters and reports the current item's consumption.
class ConsumptionTrackingCoroutine(
    private val playerService: PlayerService,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(value: Unit) {
        // Sum of pending and saved seconds, e.g. 12 pending and 300 saved store 312.
        val consumedSeconds = playerService.pendingCount + playerService.savedAudioSeconds
        playerService.visitStore.put(consumedSeconds, "audio_consumption_seconds")
        Hawk.get<Int>("audio_consumption_seconds")
        DebugLog.log()
        val currentItem = playerService.currentItem
        // Only paid content counts towards the subscription cycle.
        if (currentItem != null && !currentItem.isFree) {
            // lastSpeed supplies the seconds added to the stored value, e.g. 4.5 stored plus 2.0
            // gives 6.5; a missing key counts as 0.
            val unsentSeconds = playerService.lastSpeed
            val storedUnsent = Hawk.get<Float>("unsent_consumed_seconds_of_subscription_cycle")
            playerService.visitStore.put(
                (storedUnsent ?: 0.0f) + unsentSeconds,
                "unsent_consumed_seconds_of_subscription_cycle",
            )
            Hawk.get<Float>("unsent_consumed_seconds_of_subscription_cycle")
            DebugLog.log()
            // Zeroed after adding so the same seconds are not counted again on the next run.
            playerService.lastSpeed = 0.0f
        }
        playerService.visitStore.saveListeningSeconds(
            playerService.syncStep + playerService.lastSyncTime,
        )
        playerService.visitStore.put(playerService.ongoingSessionLength, "ongoing_audio_session_length")
        playerService.visitStore.getLastSyncTime()
        DebugLog.log()
        val time = playerService.currentTime()
        // A sync runs only when the store reports no recent sync at the current time; otherwise
        // only a log entry is written.
        if (!playerService.visitStore.wasSyncedRecently(time)) {
            DebugLog.debug()
            PlayerService.syncConsumption(playerService)
        } else {
            DebugLog.log()
        }
        // currentItem is read again, so the limit check uses whatever item is current after the
        // sync.
        val item = playerService.currentItem
        if (item != null) {
            playerService.consumptionManager.enforceLimit(
                item,
                VoidSuspendAction(1, null) as suspend () -> Unit,
                BufferConfigProvider.noOpFirst as () -> Unit,
                BufferConfigProvider.noOpSecond as () -> Unit,
                PlayerServiceLambda(playerService, 0) as () -> Unit,
                PlayerServiceLambda(playerService, 1) as () -> Unit,
                BufferConfigProvider.noOpThird as () -> Unit,
            )
        }
    }
}
