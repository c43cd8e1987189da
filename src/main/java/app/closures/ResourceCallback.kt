/*
 * Zero-argument callback that forwards one value, chosen by caseId, to the wrapped one-argument
 * callback.
 */
package app.closures

import kotlin.jvm.internal.Lambda

/**
 * Passes either [LayoutCoordinator.DEFAULT_STATE] or a fixed resource id to [callback].
 */
class ResourceCallback(
    val caseId: Int,
    val callback: Function1<Any?, Any?>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                callback.invoke(LayoutCoordinator.DEFAULT_STATE)
            }

            else -> {
                // Any caseId other than 0 sends this fixed integer, and the callback's result is
                // dropped.
                val state = 2132017793
                callback.invoke(state)
            }
        }
    }
}
