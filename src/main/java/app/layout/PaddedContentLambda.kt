/*
 * Builds a draggable sheet body: a full-width column with a shaped background, drawing the header
 * above the bottom content. Vertical drags go to a SheetDragHandler using the given coroutine
 * scope and sheet state. When a drag stops, a SuspendCallWrapper in case 0 runs a
 * SheetStateScopeBlock for that sheet state through ScopeRunner.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.CoroutineScope

class PaddedContentLambda(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val shape: Shape,
    private val navState: SheetState,
    private val settings: SheetSettings,
    private val scope: CoroutineScope,
    private val header: @Composable () -> Unit,
    private val bottomContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The background is applied before the optional navigation-bar insets padding, so colour
        // and shape also cover the inset area while the content moves inside it.
        var padded = modifier.fillMaxWidth().background(backgroundColor, shape)
        if (!settings.skipInsetsPadding) {
            padded = padded.windowInsetsPadding(WindowInsets.navigationBars)
        }
        val interactionSource = remember { MutableInteractionSource() }
        // Clicks on the sheet body are consumed without any indication.
        val clickableModifier = padded.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = SheetLambdas.consumeClick
        )
        val sheetState = navState
        val draggableState = rememberDraggableState(SheetDragHandler(scope, sheetState))
        // This is keyed on the sheet state: the same stop callback is reused across recompositions
        // until a different sheet state is passed in.
        val onDragStopped = remember(sheetState) { SuspendCallWrapper(sheetState, 0) }
        Column(
            modifier = clickableModifier.draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                onDragStopped = onDragStopped
            )
        ) {
            header()
            bottomContent()
        }
    }
}
