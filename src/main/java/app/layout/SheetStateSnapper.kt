/*
 * Chooses where a released sheet comes to rest and starts that settle. snap reads the fling
 * velocity from sheet.dragOffset along with the current offset and starts from Collapsed. The
 * rules below can switch the target to Expanded or Peeked, and the matching SheetState method is
 * then called with partial expansion skipped. Afterwards it resets the velocity tracker and writes
 * the tracker's reading back into dragOffset.
 */
package app.layout

import androidx.compose.animation.core.spring

class SheetStateSnapper(
    private val sheet: SheetState,
) {
    suspend fun snap() {
        val velocity = sheet.dragOffset
        var targetState = AnchorState.Collapsed

        when {
            velocity >= 20000f -> {
                // A very fast fling always collapses.
            }

            else -> {
                val currentOffset = sheet.offsetAnimatable.value
                val positionalThreshold = sheet.positionalThreshold.value
                // Set when a downward fling already fixed the target.
                var decided = false
                // A downward fling of 1000 or more. From a sheet that is neither expanded nor
                // expanding, the target stays Collapsed only if the sheet is peeked. An expanded
                // or expanding sheet that cannot expand peeks instead.
                if (velocity >= 1000f) {
                    if (sheet.currentAnchor != AnchorState.Expanded &&
                        sheet.transitionState.value != TransitionState.Expanding
                    ) {
                        decided = sheet.currentAnchor == AnchorState.Peeked
                    } else if (!sheet.canExpand) {
                        targetState = AnchorState.Peeked
                        decided = true
                    } else {
                        // With threshold 400, offset 300 and velocity 2500, 300 > 280, so the
                        // sheet collapses; at velocity 1500 it falls through to the position
                        // rules.
                        decided =
                            currentOffset >= positionalThreshold ||
                            currentOffset > positionalThreshold * 0.7f && sheet.dragOffset >= 2000f ||
                            currentOffset > positionalThreshold * 0.5f && sheet.dragOffset >= 3000f
                    }
                }
                if (!decided) {
                    when {
                        // An upward fling of 1000 or more expands.
                        sheet.dragOffset <= -1000f -> targetState = AnchorState.Expanded
                        sheet.canExpand -> if (sheet.offsetAnimatable.value < positionalThreshold) targetState = AnchorState.Expanded
                        else -> {
                            // Peek band: with maxHeight 1000 and peek 500, offset is 500, mid is
                            // 250 and the band is 250..700; at 200 the sheet expands, at 400 it
                            // peeks, and at 800 it stays Collapsed.
                            val peek = sheet.peekHeight
                            val offset = sheet.maxHeight - peek
                            val mid = offset - (offset / 2)
                            if (sheet.offsetAnimatable.value !in mid..(offset + (peek / 2.5f))) {
                                if (sheet.offsetAnimatable.value < mid) targetState = AnchorState.Expanded
                            } else {
                                targetState = AnchorState.Peeked
                            }
                        }
                    }
                }
            }
        }
        when (targetState) {
            AnchorState.Collapsed -> sheet.animatePeekHeight()
            AnchorState.Expanded -> sheet.expand(true, spring())
            AnchorState.Peeked -> sheet.peek(true, spring())
        }
        // Clears the tracker so the next gesture starts without this one's samples, then copies
        // its reading into dragOffset.
        sheet.velocityTracker.resetTracking()
        sheet.dragOffset = sheet.velocityTracker.calculateVelocity().y
    }
}
