/*
 * Returns a composable slot that draws a flat, full-width, 97dp-tall Surface with the given
 * modifier and shape. The Surface is filled by ContentSlotBody, which receives the state flag, the
 * colour, the click callback and the content item unchanged.
 */
package app.content.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.data.models.ContentItem

internal fun ContentSlotLambda(
    onChargeClick: Modifier,
    constraintLayoutContent: Shape,
    containerState: Boolean,
    containerColour: Int,
    onClickProp: (ContentItem) -> Unit,
    onClickV2: ContentItem,
): @Composable () -> Unit = {
    Surface(
        modifier = onChargeClick.fillMaxWidth().height(97.dp),
        shape = constraintLayoutContent,
        elevation = 0.dp,
    ) {
        ContentSlotBody(containerState, containerColour, onClickProp, onClickV2)
    }
}
