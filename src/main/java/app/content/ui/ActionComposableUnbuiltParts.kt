// ActionComposableLambda moved here as written from ActionComposableLambda.kt: the action sheet
// it wraps (ActionSheetContent and its ActionSheetModel) exists in no file and nothing calls it,
// so it can't compile; it stays out of the build (README, not-yet-built.txt).

package app.content.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.theme.SheetBackgroundColor

/**
 * The sheet's height is capped at 200dp.
 */
internal fun ActionComposableLambda(
    vertexShader: Modifier,
    lookupObj: Shape,
    takeInstance: ActionSheetModel,
    operation: (Int) -> Unit,
    parse: (Int) -> Unit,
    runCatching: (Int) -> Unit,
): @Composable () -> Unit = {
    Surface(
        modifier = vertexShader.heightIn(max = 200.dp),
        shape = lookupObj,
        color = SheetBackgroundColor,
    ) {
        ActionSheetContent(takeInstance, operation, parse, runCatching)
    }
}
