/*
 * Layout-result listener that discards each result, for places that need a non-null callback.
 */
package app.textfield

import androidx.compose.ui.text.TextLayoutResult

object NoOpConsumer : (TextLayoutResult) -> Unit {

    override fun invoke(layoutResult: TextLayoutResult) {
        // intentionally does nothing
    }
}
