package app.player.internal

import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.core.player.playerservice.PlayerService

// Persists the consumption counters and reports the current item's consumption.
class ConsumptionTrackingCoroutine(
    private val playerService: PlayerService,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(value: Unit) {
        // The stored total plus this session's seconds are written back under the same key.
        val consumedSeconds = playerService.sessionConsumedSeconds + playerService.storedConsumedSeconds
        playerService.localStorage.put(consumedSeconds, "audio_consumption_seconds")
        Hawk.get<Int>("audio_consumption_seconds")
        af.a_2.a()
        val currentItem = playerService.currentItem
        // Only paid content counts towards the subscription cycle.
        if (currentItem != null && !currentItem.isFree) {
            // For example, 12.5 stored plus 3.0 unsent is saved as 15.5. A missing stored value
            // counts as 0.
            val unsentSeconds = playerService.unsentConsumedSeconds
            val storedUnsent = Hawk.get<Float>("unsent_consumed_seconds_of_subscription_cycle")
            playerService.localStorage.put(
                (storedUnsent ?: 0.0f) + unsentSeconds,
                "unsent_consumed_seconds_of_subscription_cycle",
            )
            Hawk.get<Float>("unsent_consumed_seconds_of_subscription_cycle")
            af.a_2.a()
            // The counter is reset only after it has been persisted, so the same seconds are not
            // added again on the next call.
            playerService.unsentConsumedSeconds = 0.0f
        }
        playerService.localStorage.saveListeningSeconds(
            playerService.sessionListeningSeconds + playerService.storedListeningSeconds,
        )
        playerService.localStorage.put(playerService.ongoingSessionLength, "ongoing_audio_session_length")
        playerService.localStorage.lastSyncTime()
        af.a_2.a()
        val time = playerService.currentTime()
        // Consumption is synced only when the last sync was not recent relative to currentTime.
        if (!playerService.localStorage.wasSyncedRecently(time)) {
            af.a_2.f()
            PlayerService.syncConsumption(playerService)
        } else {
            af.a_2.a()
        }
        // currentItem is read again after the sync rather than reused from above.
        val item = playerService.currentItem
        if (item != null) {
            // The two PlayerServiceLambda callbacks end playback when the basic or unlimited limit
            // is reached; the BufferConfigProvider callbacks only return Unit.
            playerService.consumptionManager.trackConsumption(
                item,
                ConsumptionLimitCallback(1, null),
                BufferConfigProvider.noOpFirst,
                BufferConfigProvider.noOpSecond,
                PlayerServiceLambda(playerService, 0),
                PlayerServiceLambda(playerService, 1),
                BufferConfigProvider.noOpThird,
            )
        }
    }
}
