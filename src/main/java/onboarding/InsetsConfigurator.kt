/*
 * Applies inset settings to an Insetter DSL target, chosen by an integer mode. Mode 0 pads the
 * bottom of an apply-type scope. Any other mode selects navigation and status bars, applies the
 * mode-0 instance to them, then sets CONSUME_AUTO.
 */
package onboarding

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

class InsetsConfigurator(private val mode: Int) : (Any) -> Unit {

    companion object {
        val SYSTEM_BARS = InsetsConfigurator(0)

        val CAPTION_BARS = InsetsConfigurator(1)
    }

    override fun invoke(target: Any) {
        when (mode) {
            0 ->
                (target as InsetterApplyTypeDsl).padding(bottom = true)
            else -> {
                // Any mode but 0 needs an InsetterDsl target; anything else throws
                // ClassCastException.
                val applier = target as InsetterDsl
                // SYSTEM_BARS runs as the type block, so these bars get bottom padding.
                applier.type(navigationBars = true, statusBars = true, f = SYSTEM_BARS)
                applier.consume(Insetter.CONSUME_AUTO)
            }
        }
    }
}
