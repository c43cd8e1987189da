/*
 * Packs the arguments of one of two Compose text field calls into a single object and replays the
 * matching call when invoked. The two public constructors set the kind tag and fill the shared
 * fields, and invoke casts the value, listener and options back to the types that kind implies.
 * Objects must be built through those constructors, because the casts assume that the value,
 * listener and options were all stored by the same one.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.CoreTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

// kind 0 shows a text field for a plain String, kind 1 the core field for a TextFieldValue.
class TextFieldComposable private constructor(
    private val kind: Int,
    private val value: Any,
    private val onValueChange: Function1<*, Unit>,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val visualTransformation: VisualTransformation,
    private val onTextLayout: (TextLayoutResult) -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val cursorBrush: Brush,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val options: Any,
    private val keyboardActions: KeyboardActions,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val singleLine: Boolean,
    private val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {

    /**
     * TextFieldValue form: stores kind 1, keeps imeOptions in the shared options field and sets
     * singleLine to false, since the CoreTextField call below takes no singleLine argument, while
     * softWrap is kept as given.
     */
    constructor(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier,
        textStyle: TextStyle,
        visualTransformation: VisualTransformation,
        onTextLayout: (TextLayoutResult) -> Unit,
        interactionSource: MutableInteractionSource,
        cursorBrush: Brush,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        imeOptions: ImeOptions,
        keyboardActions: KeyboardActions,
        enabled: Boolean,
        readOnly: Boolean,
        decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
    ) : this(
        1, value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout,
        interactionSource, cursorBrush, softWrap, maxLines, minLines, imeOptions, keyboardActions,
        enabled, readOnly, false, decorationBox
    )

    /**
     * String form: stores kind 0 and keeps keyboardOptions in options. softWrap is set to false
     * because the BasicTextField call takes no softWrap. The parameters follow BasicTextField's
     * order rather than the primary constructor's, so the delegation reorders them.
     */
    constructor(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: TextStyle,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        visualTransformation: VisualTransformation,
        onTextLayout: (TextLayoutResult) -> Unit,
        interactionSource: MutableInteractionSource,
        cursorBrush: Brush,
        decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
    ) : this(
        0, value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout,
        interactionSource, cursorBrush, false, maxLines, minLines, keyboardOptions, keyboardActions,
        enabled, readOnly, singleLine, decorationBox
    )

    /**
     * Unchecked casts are suppressed because onValueChange is stored as Function1<*, Unit>. The
     * function-type casts are not checked at runtime, so a listener of the wrong type would fail
     * only when it is called. The value cast is checked and throws ClassCastException on a
     * mismatch.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the CoreTextField branch, so in practice only kind 1 from
        // the TextFieldValue constructor arrives there.
        when (kind) {
            // Example: a String field built with singleLine true and maxLines 1 reaches
            // BasicTextField with those values unchanged, and options is read back as the
            // KeyboardOptions stored at construction.
            0 -> BasicTextField(
                value as String,
                onValueChange as (String) -> Unit,
                modifier,
                enabled,
                readOnly,
                textStyle,
                options as KeyboardOptions,
                keyboardActions,
                singleLine,
                maxLines,
                minLines,
                visualTransformation,
                onTextLayout,
                interactionSource,
                cursorBrush,
                decorationBox
            )
            else -> CoreTextField(
                value as TextFieldValue,
                onValueChange as (TextFieldValue) -> Unit,
                modifier,
                textStyle,
                visualTransformation,
                onTextLayout,
                interactionSource,
                cursorBrush,
                softWrap,
                maxLines,
                minLines,
                options as ImeOptions,
                keyboardActions,
                enabled,
                readOnly,
                decorationBox
            )
        }
    }
}
