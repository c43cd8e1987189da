/*
 * Snapshot block that snapshotFlow in LayoutEffectCoroutine re-runs whenever a state it reads
 * changes. It moves the magnifier while it is shown and dismisses it while it is hidden.
 */
package app.lambdas

import androidx.compose.foundation.PlatformMagnifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Snapshot block that moves the magnifier while it is shown and reports size changes,
 * and dismisses it otherwise.
 */
class SizeChangeListener(
    val magnifier: PlatformMagnifier,
    val density: Density,
    val isMagnifierShown: State<Boolean>,
    val sourceCenter: State<Offset>,
    val magnifierCenter: State<Density.() -> Offset>,
    val anchorPositionInRoot: MutableState<Offset>,
    val zoom: State<Float>,
    val previousSize: Ref.LongRef,
    val onSizeChanged: State<((DpSize) -> Unit)?>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (isMagnifierShown.value) {
            val source = sourceCenter.value
            val center = magnifierCenter.value.invoke(density)
            // The magnifier center is relative to the anchor. An unspecified center gives an
            // unspecified target rather than being added to the anchor.
            val target = if (center.isSpecified) anchorPositionInRoot.value + center else Offset.Unspecified
            magnifier.update(source, target, zoom.value)
            val size = magnifier.size
            // Packed values are compared against the size stored in the Ref shared with
            // LayoutEffectCoroutine, so onSizeChanged is called only when the size differs.
            if (size.packedValue != previousSize.element) {
                previousSize.element = size.packedValue
                onSizeChanged.value?.invoke(with(density) { size.toSize().toDpSize() })
            }
        } else {
            magnifier.dismiss()
        }
    }
}
