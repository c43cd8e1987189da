/*
 * Runs a platform magnifier for as long as the calling coroutine lives. It creates the magnifier,
 * reports its starting size, then hands the observed states to a SizeChangeListener that
 * snapshotFlow re-runs whenever one of them changes. The last reported size is kept in a Ref
 * shared with that listener, so later reports happen only on real changes.
 */
package app.lambdas

import android.view.View
import androidx.compose.foundation.MagnifierStyle
import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.Ref

/**
 * Creates a platform magnifier, keeps it in sync with the observed states until the
 * coroutine ends, and dismisses it afterwards.
 */
class LayoutEffectCoroutine(
    val factory: PlatformMagnifierFactory,
    val style: MagnifierStyle,
    val view: View,
    val density: Density,
    val initialZoom: Float,
    val onNeedsUpdate: MutableSharedFlow<Unit>,
    val onSizeChanged: State<((DpSize) -> Unit)?>,
    val isMagnifierShown: State<Boolean>,
    val sourceCenter: State<Offset>,
    val magnifierCenter: State<Density.() -> Offset>,
    val anchorPositionInRoot: MutableState<Offset>,
    val zoom: State<Float>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val magnifier = factory.create(style, view, density, initialZoom)
        val previousSize = Ref.LongRef()
        val size = magnifier.size
        onSizeChanged.value?.invoke(with(density) { size.toSize().toDpSize() })
        // Recorded before the listener's first run, so that first pass does not report the same
        // size a second time.
        previousSize.element = size.packedValue
        // Launched as a child of coroutineScope, so this collector stops when that scope is
        // cancelled.
        onNeedsUpdate.onEach { magnifier.updateContent() }.launchIn(coroutineScope)
        try {
            // collect suspends until cancellation. The block's Unit results are ignored; what
            // matters is that the states it reads make it re-run.
            snapshotFlow(
                SizeChangeListener(
                    magnifier,
                    density,
                    isMagnifierShown,
                    sourceCenter,
                    magnifierCenter,
                    anchorPositionInRoot,
                    zoom,
                    previousSize,
                    onSizeChanged
                )
            ).collect()
        } finally {
            // This also runs on cancellation, so the magnifier is dismissed however the coroutine
            // ends.
            magnifier.dismiss()
        }
    }
}
