/*
 * Holds the arguments of a plain-String BasicText call and makes that call when invoked inside a
 * composition, so the text can be stored and drawn later.
 */
package app.textfield

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

class TextFieldContent(
    private val text: String,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val onTextLayout: ((TextLayoutResult) -> Unit)?,
    private val overflow: TextOverflow,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val color: ColorProducer?
) {

    @Composable
    operator fun invoke() {
        // Arguments go in BasicText's positional order, with no inline content map because a plain
        // String carries no placeholders.
        BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color)
    }
}
