package app.player

import android.content.Context
import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import S1.i_2
import app.ui2.SwitchLambda
import c2.r_2

class PlaybackHolder(
    appContext: Context,
    val exoHelper: MediaItemBuilder,
    val analyticsManager: AnalyticsTracker
) {
    val context = appContext

    val isReady = mutableStateOf(false)
    /**
     * The player is created on the first getPlayer call, not when the holder is constructed.
     */
    private val player = lazy(SwitchLambda(14, this))
    val playerListener = PlayerListener(this)

    fun getPlayer(): r_2 = player.value as r_2

    fun resetPlayback() {
        // Nothing is loaded, so there is nothing to pause or rewind.
        if ((getPlayer() as i_2).mediaItemCount == 0) return
        (getPlayer() as i_2).pause()
        (getPlayer() as i_2).seekTo(0L)
    }

}
