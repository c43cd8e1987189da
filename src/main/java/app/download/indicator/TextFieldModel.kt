package app.download.indicator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.network.PriceFormat

/**
 * A text field's model as the rating form (CreateRatingViewModel) holds it, written from its
 * callers: the field's look (lines, label, placeholder, text colour, multiline) and its state
 * (text, supporting text, error, focus), each a Compose state so the form redraws on change.
 * VoxaTextFieldModel, the search and survey fields' model, has no error state, colour or
 * multiline flag.
 */
class TextFieldModel(
    val maxLines: Int = Int.MAX_VALUE,
    val label: PriceFormat? = null,
    val placeholder: PriceFormat? = null,
    val textColor: Color? = null,
    val isMultiline: Boolean = false,
) {
    private val text = mutableStateOf("")

    val supportingText: MutableState<PriceFormat?> = mutableStateOf(null)

    val isError: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val focusedState: MutableState<Boolean> = mutableStateOf(false)

    fun getText(): String = text.value

    fun currentText(): String = text.value

    fun setText(value: String) {
        text.value = value
    }
}
