/*
 * Holds a text field's fixed setup as constructor properties and its live text, focus, press and
 * supporting text as Compose state, so composables reading those fields recompose when they
 * change.
 */
package app.download.indicator

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.network.PriceFormat

/**
 * Equality uses only the constructor values, so two models with the same setup compare equal
 * whatever their text or focus.
 */
data class VoxaTextFieldModel(
    val maxLines: Int = Int.MAX_VALUE,
    val label: PriceFormat? = null,
    val hint: PriceFormat?,
    val backgroundColor: Color? = null,
    val borderless: Boolean = false,
) {
    var text: String by mutableStateOf("")

    var isFocused: Boolean by mutableStateOf(false)

    var isTextFieldPressed: Boolean by mutableStateOf(false)

    val derivedState = derivedStateOf(TextFieldStateLambda(this, 3))

    var supportingText: PriceFormat? by mutableStateOf(null)
}
