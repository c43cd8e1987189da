/*
 * Configures Insetter builders through two reusable companion function objects. Kind 0 adds top
 * padding inside an apply-type scope. Kind 1 selects status-bar insets, hands them to the kind 0
 * instance and consumes them automatically.
 */
package app.ui.fragment

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl as InsetTypeScope
import dev.chrisbanes.insetter.InsetterDsl as InsetterScope

public class InsetsConfigurator(
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val scope = arg as InsetTypeScope
                // Only the second side flag (top) is set.
                scope.padding(top = true)
            }
            else -> {
                val insetter = arg as InsetterScope
                // TYPE_INSETS is read when invoke runs, not at construction, so it is already
                // initialized even though it is declared after TYPE_IME_INSETS.
                insetter.type(statusBars = true, f = TYPE_INSETS)
                insetter.consume(Insetter.CONSUME_AUTO)
            }
        }
    }

    public companion object {
        public val TYPE_IME_INSETS: InsetsConfigurator = InsetsConfigurator(1)

        public val TYPE_INSETS: InsetsConfigurator = InsetsConfigurator(0)
    }
}
