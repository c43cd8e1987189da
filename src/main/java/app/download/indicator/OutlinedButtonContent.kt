/*
 * Draws caller-given row content followed by a dropdown menu whose open state lives in `state`.
 */
package app.download.indicator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class OutlinedButtonContent(
    private val content: @Composable (RowScope) -> Unit,
    private val paramBits: Int,
    private val state: MutableState<Boolean>,
    private val itemContent: @Composable (Int, MutableState<Boolean>) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        content(scope)
        // The menu shows while state.value is true. Dismissing it sets the value to false. The
        // items receive the same state, so an item can close the menu too.
        DropdownMenu(
            state.value,
            { state.value = false },
            content = { itemContent(paramBits, state) },
        )
    }
}
