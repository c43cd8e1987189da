/*
 * Renders a PriceFormat either as a PriceFormatCard or as a PlanCard, with the choice fixed at
 * construction.
 */
package app.download.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ui.PlanCard
import app.network.PriceFormat
import app.ui.content.PriceFormatCard

class ComposableWrapperLambda private constructor(
    val mode: Int,
    val modifier: Modifier,
    val content: PriceFormat,
    val changed: Int,
    val flags: Int,
) {
    /**
     * The two public constructors take the same types in a different order. Passing the modifier
     * first selects mode 0 (PriceFormatCard), and passing the content first selects mode 1
     * (PlanCard).
     */
    constructor(modifier: Modifier, content: PriceFormat, changed: Int, flags: Int) :
        this(0, modifier, content, changed, flags)

    constructor(content: PriceFormat, modifier: Modifier, changed: Int, flags: Int) :
        this(1, modifier, content, changed, flags)

    @Composable
    fun render() {
        when (mode) {
            0 -> PriceFormatCard(modifier, content)
            else -> PlanCard(content, modifier)
        }
    }
}
