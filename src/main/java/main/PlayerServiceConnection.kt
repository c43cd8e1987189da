package main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.main.events.MainActivityEventHandler
import app.main.events.MainEventRouter
import app.player.internal.PlayerServiceBinder
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.player.playerservice.PlayerService

/**
 * MainActivity's connection to PlayerService (MainActivity.createPlayerConnection). While bound,
 * the activity holds the service's binder (playerBinder), the dock's controls hold the service's
 * player (resetPlayback stops it there), the activity's player view model follows the service's
 * dock state, chapter playing (MainEventRouter 3; the dock shows once a chapter plays), sleep
 * option and speed, and the service's one-off events go to the activity's event handler (its
 * consumption-limit branch). onConnect gets the binder once bound; onDisconnect runs when the
 * service goes away.
 */
class PlayerServiceConnection(
    val activity: MainActivity,
    val onConnect: (PlayerServiceBinder) -> Unit,
    val onDisconnect: () -> Unit,
) : ServiceConnection {

    /** The bound service; null before the bind completes and after the service is gone. */
    var service: PlayerService? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val playerBinder = binder as PlayerServiceBinder
        val playerService = playerBinder.service
        service = playerService
        activity.playerBinder = playerBinder
        activity.binding.contentLayout.player = playerService.exoPlayer
        val playerViewModel = activity.playbackViewModel
        playerService.dockStateView.observe(activity) { MainEventRouter(2, playerViewModel)(it) }
        playerService.currentChapterIndex.observe(activity) { MainEventRouter(3, playerViewModel)(it); playerViewModel.isPlaying.value = true }
        playerService.sleepOptionView.observe(activity) { MainEventRouter(4, playerViewModel)(it) }
        playerService.speedOptionView.observe(activity) { MainEventRouter(5, playerViewModel)(it) }
        playerService.eventBusView.observe(activity) { MainActivityEventHandler(activity, 9)(it) }
        onConnect(playerBinder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service?.let { playerService ->
            playerService.dockStateView.removeObservers(activity)
            playerService.currentChapterIndex.removeObservers(activity)
            playerService.sleepOptionView.removeObservers(activity)
            playerService.speedOptionView.removeObservers(activity)
            playerService.eventBusView.removeObservers(activity)
        }
        service = null
        activity.playerBinder = null
        activity.binding.contentLayout.player = null
        onDisconnect()
    }
}
