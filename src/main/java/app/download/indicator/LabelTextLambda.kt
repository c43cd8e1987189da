/*
 * Draws text in medium weight with the caller's color, inset 22dp horizontally and 16dp
 * vertically. ClickableTextLambda places it inside its clickable surface.
 */
package app.download.indicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles

class LabelTextLambda(
    val text: String,
    val flags: Int,
    val color: Color,
) {
    @Composable
    fun render() {
        // The surface in ClickableTextLambda wraps this box, so this padding also sets how large
        // the tappable area around the text is.
        Box(
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = text,
                color = color,
                fontWeight = FontWeight.Medium,
                style = TextStyles.textSize16Line22Alt
            )
        }
    }
}
