/*
 * Serves three roles chosen by k. With 0 it places a list of placeables in a placement scope. With
 * 1 it adds dismiss, expand or collapse accessibility actions for a sheet. With any other value it
 * sets a content description and a click action. The meaning of first and second changes with k,
 * so callers must pass the types each branch casts to.
 */
package app.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.CoroutineScope

class SemanticsLambda(
    private val first: Any?,
    private val k: Int,
    private val second: Any?
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    private fun applySemantics(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        if (k == 1) {
            val sheetState = first as SheetState
            // A hidden sheet gets no actions, while a sheet in any other state can be dismissed.
            if (sheetState.swipeableState.currentValue != SheetValue.Hidden) {
                val coroutineScope = second as CoroutineScope
                val dismissAction = AccessibilityAction(null, SheetAction(sheetState, coroutineScope, 1))
                semanticsPropertyReceiver[SemanticsActions.Dismiss] = dismissAction
                val swipeableState = sheetState.swipeableState
                // A half-expanded sheet offers Expand. A sheet in another visible state offers
                // Collapse only when a HalfExpanded anchor exists, so a sheet without that anchor
                // gets Dismiss alone.
                if (swipeableState.currentValue == SheetValue.HalfExpanded) {
                    val clickAction2 = AccessibilityAction(null, SheetAction(sheetState, coroutineScope, 2))
                    semanticsPropertyReceiver[SemanticsActions.Expand] = clickAction2
                } else if (swipeableState.anchors.containsKey(SheetValue.HalfExpanded)) {
                    val clickAction3 = AccessibilityAction(null, SheetAction(sheetState, coroutineScope, 3))
                    semanticsPropertyReceiver[SemanticsActions.Collapse] = clickAction3
                }
            }
        } else {
            semanticsPropertyReceiver.contentDescription = first as String
            val onClick = second as () -> Unit
            // Returns true so the accessibility action is reported as handled.
            val clickAction = AccessibilityAction<() -> Boolean>(null) {
                onClick()
                true
            }
            semanticsPropertyReceiver[SemanticsActions.OnClick] = clickAction
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?) {
        if (k == 0) {
            // Places each child at x = 0 and its precomputed y offset
            val placementScope = receiver as Placeable.PlacementScope
            val placeables = first as List<*>
            val offsets = second as Array<Int>
            val size = placeables.size
            // Offsets are read by index alongside the placeables. For example, offsets [0, 48] put
            // the first child at y = 0 and the second at y = 48, and an offsets array shorter than
            // the list throws.
            for (i in 0 until size) {
                with(placementScope) {
                    (placeables[i] as Placeable).placeRelative(0, offsets[i])
                }
            }
        } else {
            applySemantics(receiver as SemanticsPropertyReceiver)
        }
    }
}
