/*
 * Renders a resource icon as composable content. Kind 0 calls Icon and any other kind calls
 * BindingAdapters.ResourceIcon, both with the same resId, modifier and mask.
 */
package app.subscription.activate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dispatch.BindingAdapters
import kotlin.jvm.internal.Lambda

class PaywallSection(
    private val resId: Int,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val mask: Int,
    private val kind: Int,
)
    : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The caller's changed argument is ignored. The stored changedBits, with bit 0 set and passed
     * through updateChangedFlags, are sent instead, so each call reuses the flags captured when
     * this instance was built.
     */
    fun renderSection(composer: Composer, changed: Int) {
        when(kind) {
            0 -> Icon(
                resId,
                modifier,
                composer,
                updateChangedFlags(changedBits or 1),
                mask
            )
            else -> BindingAdapters.ResourceIcon(
                resId,
                modifier,
                composer,
                updateChangedFlags(changedBits or 1),
                mask
            )
        }
    }

    /**
     * Rendering goes through renderSection, which discards p2.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderSection(p1, p2)
    }

}
