package app.layout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// Written from their callers in this package (PaddedContentLambda, PlacementLambda,
// SuspendCallWrapper): the sheet's settings, its click and drag handlers, and the offset its
// placement stores.

/** The sheet's settings that its content reads: whether it skips the navigation-bar insets. */
class SheetSettings(val skipInsetsPadding: Boolean = false)

/** Shared handlers of the sheet's content. */
object SheetLambdas {
    /** Swallows a tap on the sheet so that it doesn't reach what lies under it. */
    val consumeClick: () -> Unit = {}
}

/** Drags the sheet by each delta of a vertical drag, in [scope]. */
class SheetDragHandler(private val scope: CoroutineScope, private val sheet: SheetState) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        scope.launch { sheet.dragBy(delta) }
    }
}

/** When a drag stops: settles [sheet] at the anchor its offset and velocity point to. */
class SheetStateScopeBlock(private val sheet: SheetState, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SheetStateSnapper(sheet).snap()
    }
}

/** The y offset at which PlacementLambda last placed the sheet. */
class OffsetHolder(var offset: Int = 0)
