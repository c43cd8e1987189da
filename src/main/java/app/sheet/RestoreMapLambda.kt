/*
 * Holds two callbacks for storing a SaveableStateHolder, chosen by kind. Both share the optional
 * restore registry.
 */
package app.sheet

import app.saveable.SaveableStateRegistry
import app.util.Intrinsics

class RestoreMapLambda(
    restore: SaveableStateRegistry?,
    val kind: Int
) : (Any?) -> Any? {
    val restore: SaveableStateRegistry? = restore

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                Intrinsics.checkNotNullParameter(p1, "it")
                // With no registry, every value counts as saveable.
                return restore?.canBeSaved(p1) ?: true
            }
            else -> {
                // The restored map, which has the same shape that MapSaver returns, seeds a new
                // holder that keeps this same registry.
                val map = p1 as Map<String, List<Any?>>?
                Intrinsics.checkNotNullParameter(map, "restored")
                return SaveableStateHolder(restore, map)
            }
        }
    }
}
