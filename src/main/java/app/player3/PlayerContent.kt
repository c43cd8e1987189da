/*
 * Draws the player screen from PlayerViewModel. It reads the service's player and the current
 * content item, and keeps a local `playing` flag in step with the player through a listener.
 * Play/pause acts on the player directly. Close goes through the toolbar's first left button. The
 * speed, sleep, chapters and add-bookmark buttons each run PlayerNoArgReference with its own kind
 * number, and the bookmarks list goes through onContextualAction.
 */
package app.player3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.molecules.PlayerContextualMenuAction

/**
 * The player screen (PlayerComposable): collapse, the title and the chapter playing, play/pause
 * of the service's player, the speed and sleep timer dialogs (selectPlaybackSpeed, scheduleSleep),
 * the chapters list (openChapters), add a bookmark (createBookmark) and
 * the bookmarks (the menu's OPEN_BOOKMARKS). Written from its callers; no file held it.
 */
@Composable
fun PlayerContent(viewModel: PlayerViewModel) {
    val player = viewModel.playerState.value
    val item = viewModel.playerSharedViewModel.contentItemObservable.value
    // Keyed on the player, so a new player instance restarts the flag from its own isPlaying; a
    // null player starts it at false.
    var playing by remember(player) { mutableStateOf(player?.isPlaying == true) }
    // The listener is added once per player and removed when the player changes or the screen
    // leaves, so a previous player cannot keep writing the flag.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
            }
        }
        player?.addListener(listener)
        onDispose { player?.removeListener(listener) }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.padding(bottom = 16.dp), horizontalArrangement = Arrangement.Start) {
            // Reads index 0, so the toolbar state needs at least one left button, or the tap
            // throws.
            TextButton(onClick = { viewModel.handleNavigation(viewModel.toolbarState.leftSideButtons[0]) }) {
                Text(stringResource(R.string.app_close_button))
            }
        }
        // With no content item yet, the title line is an empty string.
        Text(item?.title.orEmpty())
        Text(viewModel.titleText.value)
        // Both the action and the label read `playing`, which only changes when the player reports
        // onIsPlayingChanged; with a null player a tap does nothing.
        TextButton(onClick = { if (playing) player?.pause() else player?.play() }) {
            Text(stringResource(if (playing) R.string.content_page_cta_pause else R.string.audiobook_cta_listen))
        }
        // The options dialogs: the speed playing (speedText) and whether a sleep timer is on.
        TextButton(onClick = { PlayerNoArgReference(0, viewModel).invoke() }) {
            Text(stringResource(R.string.playback_speed_title) + " " + viewModel.speedText.value)
        }
        TextButton(onClick = { PlayerNoArgReference(2, viewModel).invoke() }) {
            Text(stringResource(R.string.sleep_timer_title) + if (viewModel.sleepTimerActive.value) " •" else "")
        }
        TextButton(onClick = { PlayerNoArgReference(1, viewModel).invoke() }) {
            Text(stringResource(R.string.player_chapters))
        }
        TextButton(onClick = { PlayerNoArgReference(3, viewModel).invoke() }) {
            Text(stringResource(R.string.add_bookmark))
        }
        TextButton(onClick = { viewModel.onContextualAction(viewModel.playerSharedViewModel.currentEpisode, PlayerContextualMenuAction.OPEN_BOOKMARKS) }) {
            Text(stringResource(R.string.bookmarks_title))
        }
    }
}
