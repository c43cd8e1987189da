/*
 * Computes a modifier from the captured one, through R1 when functionKind is 0 and S1 for any
 * other value, and stores it with the composer's compound key hash on the node behind the given
 * SkippableUpdater.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

internal class ComposeContentFunction(
    private val modifier: Modifier, private val functionKind: Int
) : Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> {
    override fun invoke(p1: SkippableUpdater<ComposeUiNode>, p2: Composer, p3: Int) {
        // Read before R1 or S1 runs, so it reflects the composer's position on entry.
        val compositeKeyHash = p2.compoundKeyHash
        val materialized = when (functionKind) {
            0 -> i2.a_2.R1(p2, modifier)
            else -> i2.a_2.S1(p2, modifier)
        }
        // Apply the materialized modifier and key hash to the node
        p1.update {
            set(materialized, ComposeUiNode.SetModifier)
            set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
    }
}
