/*
 * Builds the dock player's composable content by index: index 0 shows an episodeCard for the
 * player's root playing item and current chapter, placed at DOCK_PLAYER with the FillMaxHeight
 * instance, and any other index wraps that same content in a ThemedCard by calling itself with 0.
 */
package app.compose.preview

import androidx.compose.runtime.Composable
import app.download.indicator.FillMaxHeight
import app.download.indicator.episodeCard
import app.ui.theme.ThemedCard
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import com.quadevo.voxa.shared.utils.views.VoxaDockPlayerControlView

internal fun dockPlayerContentLambda(index: Int, playerView: VoxaDockPlayerControlView): @Composable () -> Unit = @Composable {
    when (index) {
    0 -> {
        episodeCard(item = VoxaDockPlayerControlView.rootPlayingContentItemOf(playerView), episodeIndex = VoxaDockPlayerControlView.currentChapterIndexOf(playerView), location = ContentImageCardLocation.DOCK_PLAYER, FillMaxHeight.instance)
    }
    else -> {
        ThemedCard(dockPlayerContentLambda(0, playerView))
    }
    }
}
