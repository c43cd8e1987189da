package app.content.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The content page's library button, written from LibraryButtons' call: [painter] and
 * [contentDescription], shown as its label, in [tint], on a light wash of [backgroundTint] where
 * given; clickable while [enabled].
 */
@Composable
fun IconWithTextButton(
    painter: Painter,
    contentDescription: String,
    tint: Color,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    backgroundTint: Color? = null,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier
            .let { base -> backgroundTint?.let { base.background(it.copy(alpha = 0.12f)) } ?: base }
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter, null, Modifier.size(20.dp), tint = tint)
        Text(contentDescription, Modifier.padding(start = 6.dp), color = tint, textAlign = textAlign)
    }
}
