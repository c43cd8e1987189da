/*
 * Builds content or updates a sheet when invoked as a zero-argument function, with the branch
 * chosen by mode. The sheet constructor always fixes mode 2, while the other constructor passes
 * its mode argument through. Modes 0 and 1 build content from a ContentSource and the box's max
 * height, using the stored scale as density. Any other mode writes a peek height spec, a skip flag
 * and a fraction onto a SheetState.
 */
package app.compose.player

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.compose.content.buildContent
import app.layout.SheetState
import app.layout.PeekHeight as SheetValue

/**
 * host and source are typed Any so one class can serve both constructors; the casts in invoke rely
 * on mode matching the constructor that was used.
 */
internal class ContentBuilder private constructor(
    private val mode: Int,
    private val host: Any,
    private val source: Any,
    private val enabled: Boolean,
    private val scale: Float,
) : () -> Any {

    constructor(sheetState: SheetState, sheetValue: SheetValue, enabled: Boolean, fraction: Float) :
        this(2, sheetState, sheetValue, enabled, fraction)

    constructor(host: ContentSource, enabled: Boolean, source: BoxWithConstraintsScope, scale: Float, mode: Int) :
        this(mode, host, source, enabled, scale)

    override fun invoke(): Any =
        when (mode) {
            0 -> buildContent(
                host = host as ContentSource,
                enabled = enabled,
                height = (source as BoxWithConstraintsScope).maxHeight,
                density = scale,
            )

            // Mode 1 runs the same call as mode 0.
            1 -> buildContent(
                host = host as ContentSource,
                enabled = enabled,
                height = (source as BoxWithConstraintsScope).maxHeight,
                density = scale,
            )

            else -> {
                // Applies the captured value, flag and fraction to the sheet state
                val sheetState = host as SheetState
                sheetState.peekHeightSpec = source as SheetValue
                sheetState.skipPartialExpansion = enabled
                sheetState.partialExpandFraction = scale
                // This branch returns Unit, so a caller gets no content from it.
                Unit
            }
        }
}
