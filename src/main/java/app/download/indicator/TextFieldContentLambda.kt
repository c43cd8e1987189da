/*
 * Composes a BasicTextField for a VoxaTextFieldModel, taking the text and style from State objects
 * read on each run and writing focus changes back into model.isFocused. The layout around the
 * field is handed to TextFieldSlotLambda variant 0, which gets the model, the modifier, the click
 * handler and the leading and trailing slots unchanged.
 */
package app.download.indicator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

class TextFieldContentLambda(
    val model: VoxaTextFieldModel,
    val changed: Int,
    val onValueChange: (String) -> Unit,
    val keyboardOptions: KeyboardOptions,
    val textState: State<String>,
    val textStyleState: State<TextStyle>,
    val modifier: Modifier,
    val onClick: (() -> Unit)?,
    val leadingContent: ((RowScope, Composer, Int) -> Unit)?,
    val trailingContent: ((RowScope, Composer, Int) -> Unit)?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The whole body is skipped, keeping the previous output, only when the caller's flags
        // masked by 0xb equal exactly 2 and the composer reports that it may skip.
        if (changedFlags and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val value = textState.value
            composer.startReplaceableGroup(1157296644)
            // The focus callback is rebuilt only when the model compares unequal to the remembered
            // one or nothing is remembered yet; otherwise the same lambda instance is reused.
            val modelChanged = composer.changed(model)
            var focusChangedCallback = composer.rememberedValue()
            if (modelChanged || focusChangedCallback === Composer.Empty) {
                focusChangedCallback = { focusState: FocusState -> model.isFocused = focusState.isFocused }
                composer.updateRememberedValue(focusChangedCallback)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val focusModifier = Modifier.onFocusChanged(focusChangedCallback as (FocusState) -> Unit)
            val textStyle = textStyleState.value
            val maxLines = model.maxLines
            val singleLine = maxLines == 1
            val cursorBrush = SolidColor(Color.White)
            val decorationBox = composableLambda(
                composer,
                -41193221,
                true,
                TextFieldSlotLambda(model, modifier, onClick, leadingContent, trailingContent, 0)
            )
            // The two shifts move bits of this lambda's stored changed mask into BasicTextField's
            // slots: for changed 0x1C00, shr 6 masked by 0x70 gives 0x70, and the bits 0x380
            // shifted left by 12 give 0x380000.
            BasicTextField(
                value, onValueChange, focusModifier, false, false, textStyle, keyboardOptions, null, singleLine,
                maxLines, 0, null, null, null, cursorBrush, decorationBox, composer,
                (changed shr 6 and 0x70) or (changed shl 12 and 0x380000), 221184, 15512
            )
        }
    }
}
