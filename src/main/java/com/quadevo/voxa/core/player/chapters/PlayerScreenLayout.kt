package com.quadevo.voxa.core.player.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.internal.PlayerServiceBinder
import kotlinx.coroutines.delay
import theme.AppColors

/*
 * The chapter list's player strip (ChaptersFragment's compose_player): the screen's layout, its
 * background template and the chapter's progress bar. Written from ChaptersFragment's calls; no
 * file held them.
 */

/** A player screen's background, drawn behind its controllers. */
class PlayerScreenTemplate(val background: @Composable () -> Unit)

fun template(background: @Composable () -> Unit) = PlayerScreenTemplate(background)

/** The plain background of the player's screens. */
@Composable
fun BaseTemplate() {
    Box(Modifier.fillMaxSize().background(AppColors.containerColor))
}

/** The template's background behind the top controller, the player and the bottom controller. */
@Composable
fun PlayerScreenLayout(
    player: @Composable () -> Unit,
    topController: @Composable () -> Unit,
    bottomController: @Composable () -> Unit,
    playerScreenTemplate: PlayerScreenTemplate
) {
    Box(Modifier.fillMaxWidth()) {
        Box(Modifier.matchParentSize()) { playerScreenTemplate.background() }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            topController()
            player()
            bottomController()
        }
    }
}

/** How far the service's player is into the chapter playing, once the service is bound. */
@Composable
fun GradWaveForm(repository: PlayerServiceBinder?) {
    val progress by produceState(0f, repository) {
        val player = repository?.service?.exoPlayer ?: return@produceState
        while (true) {
            val duration = player.duration
            value = if (duration > 0) player.currentPosition.toFloat() / duration else 0f
            delay(1000)
        }
    }
    LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
}
