/*
 * Waits for the number of minutes in the sleep option's value, then clears the service's sleep
 * option to NONE and pauses the player; cancelling the coroutine during the wait skips both steps.
 */
package app.player.internal

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.playerservice.PlayerService
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SleepTimerCoroutine(
    private val sleepOptions: ScheduleSleepOptions,
    private val playerService: PlayerService,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a value of 15 waits 900000 ms.
        delay(Duration.ofMinutes(sleepOptions.value.toLong()).toMillis())
        // When the timer runs out the schedule is cleared and playback paused.
        playerService.sleepOption.value = ScheduleSleepOptions.NONE
        playerService.exoPlayer.pause()
    }
}
