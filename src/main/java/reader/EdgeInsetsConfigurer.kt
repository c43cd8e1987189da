/*
 * Supplies two Insetter configuration blocks: APPLY_INSETS selects navigation-bar insets and hands
 * them to TYPE_INSETS, which applies them as top padding.
 */
package reader

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

class EdgeInsetsConfigurer private constructor(private val kind: Int) : (Any) -> Unit {
    override fun invoke(dsl: Any) {
        when (kind) {
            0 -> (dsl as InsetterApplyTypeDsl).padding(top = true)
            else -> (dsl as InsetterDsl).type(navigationBars = true, f = TYPE_INSETS)
        }
    }

    companion object {
        val TYPE_INSETS = EdgeInsetsConfigurer(0)
        val APPLY_INSETS = EdgeInsetsConfigurer(1)
    }
}
