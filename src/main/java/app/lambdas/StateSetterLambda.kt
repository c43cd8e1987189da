/*
 * Stores whatever a callback receives in one captured MutableState, with kind choosing how the
 * argument is cast or converted. Kinds 3 and 4 both unwrap a ValueWrapper. The last kind also
 * builds a player view and returns it, while every other kind returns Unit.
 */
package app.lambdas

import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.compose.preview.ComposePlayerView
import app.holders.ValueWrapper
import kotlin.jvm.internal.Lambda

/**
 * Callbacks that store what they receive in [state]; the last one also creates
 * and starts a player view.
 */
class StateSetterLambda(
    /** MutableState captured from the enclosing composable. */
    val state: MutableState<Any?>,
    /** Call-site index. */
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val u = p1 as LayoutCoordinates
                state.value = u.positionInRoot()
                return Unit
            }
            1 -> {
                val messageFlow = p1 as List<*>
                state.value = messageFlow
                return Unit
            }
            2 -> {
                val configuration = p1 as Configuration
                // The Configuration is copied so that later changes to the passed object do not
                // alter the stored value.
                val newConfig = Configuration(configuration)
                state.value = newConfig
                return Unit
            }
            3 -> {
                val model = p1 as ValueWrapper
                state.value = model.value
                return Unit
            }
            4 -> {
                val mut = p1 as ValueWrapper
                state.value = mut.value
                return Unit
            }
            else -> {
                val context = p1 as Context
                val playerView = ComposePlayerView(context)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                playerView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                // Playback starts only when the new view already has a player.
                playerView.player?.play()
                state.value = playerView
                return playerView
            }
        }
    }
}
