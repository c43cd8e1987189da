package app.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

/**
 * Capture-free lambdas, one shared instance per [kind]:
 *
 *  0: draws the content only
 *  1: makes the node unfocusable
 *  2: places nothing in a layout
 *  3: returns an unspecified offset for any density
 *  4: marks the progress as indeterminate in semantics
 *  5: restores a [ScrollState] from its saved value
 */
class PreboundLambda(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val d = p1 as ContentDrawScope
            d.drawContent()
            Unit
        }
        1 -> {
            val focusProperties = p1 as FocusProperties
            // Set on the receiver itself; the other focus properties keep whatever values they
            // already have.
            focusProperties.canFocus = false
            Unit
        }
        2 -> {
            // The cast only checks the argument type; nothing is placed.
            p1 as Placeable.PlacementScope
            Unit
        }
        3 -> {
            p1 as Density
            Offset.Unspecified
        }
        4 -> {
            val semantics = p1 as SemanticsPropertyReceiver
            semantics.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
            Unit
        }
        else -> {
            // The saved value is the scroll position. It is read as any Number and truncated to
            // Int.
            ScrollState((p1 as Number).toInt())
        }
    }

    /**
     * None of these capture anything, so one instance per kind is shared instead of allocating at
     * each call site.
     */
    companion object {
        @JvmField
        val DrawContent = PreboundLambda(0)

        @JvmField
        val NotFocusable = PreboundLambda(1)

        @JvmField
        val EmptyPlacement = PreboundLambda(2)

        @JvmField
        val UnspecifiedOffset = PreboundLambda(3)

        @JvmField
        val ProgressSemantics = PreboundLambda(4)

        @JvmField
        val RestoreScrollState = PreboundLambda(5)
    }
}
