package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.layout.AnchorState
import app.layout.SheetState
import kotlinx.coroutines.flow.first

/**
 * A bottom sheet over the screen while [showSheet] is true (home's notification and coupon
 * prompts): the content sits at the bottom; a tap outside or back dismisses it, and so does the
 * content collapsing its [SheetState] (SheetState.animatePeekHeight). [onDismiss] should clear the
 * flag behind showSheet.
 */
@Composable
fun AppBottomSheet(showSheet: Boolean, onDismiss: () -> Unit, content: @Composable (SheetState) -> Unit) {
    if (!showSheet) return
    val sheetState = remember { SheetState(AnchorState.Expanded) }
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible.value }.first { !it }
        onDismiss()
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Box(Modifier.fillMaxWidth()) { content(sheetState) }
        }
    }
}
