package connection

import android.content.Context
import app.player.PlayerViewModel
import app.player.internal.PlayerServiceBinder
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.data.models.ContentItem

/**
 * Binds the player service through the activity's player view model (its BindPlayerService
 * command) and hands the binder to [callback] once connected. Flag bit 1 drops [contentItem] (the
 * service is bound, not started). Written from PlayerFragment's call.
 */
fun connectPlayer(context: Context, contentItem: ContentItem?, callback: PlayerServiceBinder.PlayerInitializedCallback, flags: Int) {
    PlayerViewModel.bindPlayer((context as MainActivity).playbackViewModel, contentItem, { binder: PlayerServiceBinder ->
        callback.onPlayerInitialized(binder)
    }, flags and 1)
}
