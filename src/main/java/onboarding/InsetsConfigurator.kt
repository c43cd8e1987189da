package onboarding

import insets.InsetsApplier
import insets.TypeInsetter

class InsetsConfigurator(private val mode: Int) : (Any) -> Unit {

    companion object {
        val SYSTEM_BARS = InsetsConfigurator(0)

        val CAPTION_BARS = InsetsConfigurator(1)
    }

    override fun invoke(target: Any) {
        when (mode) {
            0 ->
                (target as TypeInsetter).configure(isPaddingApplied = false, isTopInsetApplied = false,
                        isBottomInsetApplied = true, isIgnoringInsets = false)
            else -> {
                // Any mode but 0 needs an InsetsApplier target; anything else throws
                // ClassCastException.
                val applier = target as InsetsApplier
                applier.configure(pendingConfirmConsume = true, isConsuming = true,
                type = SYSTEM_BARS)
                val spec = applier.spec
                spec.type = 2
                // Assigned back so the spec setter runs with type now 2.
                applier.spec = spec
            }
        }
    }
}
