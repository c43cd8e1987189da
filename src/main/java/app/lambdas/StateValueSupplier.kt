/*
 * Reads a captured State and returns a value derived from it, with kind choosing the conversion.
 * Offset kinds go through getOffset and boolean kinds through invoke2, each of which checks kind
 * again. Kinds 3, 4 and 6 wrap a stored DSL block in a new interval content object on every call.
 */
package app.lambdas

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlin.jvm.internal.Lambda

/**
 * Suppliers that derive a value from [state], selected by [kind].
 */
class StateValueSupplier(val state: State<Any?>, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> getOffset()
            1 -> invoke2()
            2 -> invoke2()
            3 -> LazyListIntervalContent(state.value as LazyListScope.() -> Unit)
            4 -> LazyGridIntervalContent(state.value as LazyGridScope.() -> Unit)
            // The state holds a supplier, which is called on every invocation; its result is cast
            // to an item provider.
            5 -> (state.value as () -> Any?).invoke() as LazyLayoutItemProvider
            6 -> LazyStaggeredGridIntervalContent(state.value as LazyStaggeredGridScope.() -> Unit)
            7 -> invoke2()
            8 -> getOffset()
            else -> getOffset()
        }

    /**
     * Every branch reads the state as an Offset, so kinds 0, 8 and any other value behave the
     * same.
     */
    fun getOffset(): Offset = when (kind) {
        0 -> state.value as Offset
        8 -> state.value as Offset
        else -> state.value as Offset
    }

    /**
     * Kind 1 tests whether the stored offset is specified and kind 2 inspects the scrolling logic.
     * Any other kind, such as 7, casts the state value itself to Boolean.
     */
    fun invoke2(): Boolean =
        when (kind) {
            1 -> (state.value as Offset).isSpecified
            2 -> {
                // True while a scroll, a nested fling or an overscroll effect is in progress.
                val logic = state.value as ScrollingLogic
                logic.scrollableState.isScrollInProgress ||
                    logic.isNestedFlinging.value ||
                    (logic.overscrollEffect?.isInProgress ?: false)
            }
            else -> state.value as Boolean
        }
}
