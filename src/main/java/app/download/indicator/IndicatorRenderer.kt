/*
 * Holds the arguments for an indicator and draws either the normal or the compact content.
 */
package app.download.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.work.IndicatorCompactContent
import app.work.IndicatorContent

/**
 * `kind` cannot be set directly. The public constructor that is chosen fixes it.
 */
class IndicatorRenderer private constructor(
    private val kind: Int,
    private val state: Painter,
    private val label: String,
    private val modifier: Modifier,
    private val colors: Color?,
    private val onClick: () -> Unit,
) {
    /**
     * Takes modifier before colors, which selects kind 0, the normal content.
     */
    constructor(
        state: Painter,
        label: String,
        modifier: Modifier,
        colors: Color?,
        onClick: () -> Unit,
    ) : this(0, state, label, modifier, colors, onClick)

    /**
     * Same types as the other constructor but with colors before modifier, which selects kind 1,
     * the compact content.
     */
    constructor(
        state: Painter,
        label: String,
        colors: Color?,
        modifier: Modifier,
        onClick: () -> Unit,
    ) : this(1, state, label, modifier, colors, onClick)

    @Composable
    fun render() {
        // Kind 0 draws IndicatorContent. Every other value falls to the compact branch.
        when (kind) {
            0 -> IndicatorContent(state, modifier, colors, label, onClick)
            else -> IndicatorCompactContent(state, modifier, colors, label, onClick)
        }
    }
}
