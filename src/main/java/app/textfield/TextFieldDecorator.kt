/*
 * Supplies shared composable lambdas for text fields: a modifier factory that draws with the
 * current selection handle color, and five decoration boxes that each render only the inner field.
 */
package app.textfield

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2

/**
 * COMPOSED_MODIFIER remembers its HandleDrawing keyed on handleColor, so a new drawing object is
 * built only when the selection colors give a different handle color. The result is chained after
 * the receiver modifier.
 */
object TextFieldDecorator {

    // Factory for a composed modifier that draws with the current selection handle color.
    val COMPOSED_MODIFIER: @Composable Modifier.() -> Modifier = {
        val handleColor = LocalTextSelectionColors.current.handleColor
        val drawing = remember(handleColor) { HandleDrawing(0, handleColor) }
        this.then(a_2.e(Modifier, drawing))
    }

    // Default decoration boxes: they show only the inner text field.
    val DECORATOR_ONE: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
    /**
     * Same body as DECORATOR_ONE; each decorator is its own lambda instance.
     */
    val DECORATOR_TWO: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
    val DECORATOR_THREE: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
    val DECORATOR_FOUR: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
    val DECORATOR_FIVE: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
}
