package app.player

import android.content.Context
import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlaybackHolder(
    appContext: Context,
    val exoHelper: MediaItemBuilder,
    val analyticsManager: AnalyticsTracker
) {
    val context = appContext

    @JvmField
    val isReady = mutableStateOf(false)
    /**
     * The player is created on the first getPlayer call, not when the holder is constructed (media3's
     * ExoPlayer, reporting to playerListener).
     */
    private val player = lazy { ExoPlayer.Builder(context).build().also { it.addListener(playerListener) } }
    val playerListener = PlayerListener(this)

    fun getPlayer(): ExoPlayer = player.value

    fun resetPlayback() {
        // Nothing is loaded, so there is nothing to pause or rewind.
        if ((getPlayer() as Player).mediaItemCount == 0) return
        (getPlayer() as Player).pause()
        (getPlayer() as Player).seekTo(0L)
    }

}
