/*
 * Holds every argument of a BasicText call for an annotated string and replays that call when
 * invoked inside a composition, so the text can be passed around as a value and drawn later.
 */
package app.textfield

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

class DecorationComposable(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val onTextLayout: ((TextLayoutResult) -> Unit)?,
    private val overflow: TextOverflow,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val inlineContent: Map<String, InlineTextContent>,
    private val color: ColorProducer?
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position in BasicText's own order, and placeholders in the text
        // are filled from the inlineContent map.
        BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent, color)
    }
}
