/*
 * Wraps a text label in a clickable surface of the given shape and passes the label's own text to
 * the click callback.
 */
package app.download.indicator

import androidx.compose.foundation.clickable
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

class ClickableTextLambda(
    val shape: Shape,
    val modifier: Modifier,
    val onClick: (String) -> Unit,
    val text: String,
    val flags: Int,
    val color: Color,
) {
    @Composable
    fun render() {
        // Clipping to the shape before the caller's modifier and the clickable keeps the click
        // ripple inside the shape. Elevation 0 draws no shadow.
        Surface(
            modifier = Modifier
                .clip(shape)
                .then(modifier)
                .clickable { onClick(text) },
            shape = shape,
            elevation = 0.dp
        ) {
            LabelTextLambda(text, flags, color).render()
        }
    }
}
