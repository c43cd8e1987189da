package app.content.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * The frame ForwardingComposable forwards to, written from that call (what it shows no file
 * tells): [weight] of the width, dimmed while not [enabled].
 */
@Composable
internal fun DisplayLabelFrame(weight: Float, enabled: Boolean, modifier: Modifier) {
    Box(modifier.fillMaxWidth(weight).alpha(if (enabled) 1f else 0.5f))
}
