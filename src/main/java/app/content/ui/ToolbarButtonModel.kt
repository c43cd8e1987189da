package app.content.ui

import androidx.compose.runtime.mutableStateOf
import com.quadevo.voxa.compose.molecules.ToolbarButtonType

data class ToolbarButtonModel(
    val type: ToolbarButtonType,
) {
    /**
     * Body properties are left out of equals and copy, so a copy starts with no anchor and
     * collapsed.
     */
    val anchor = mutableStateOf<Any?>(null)
    val isExpanded = mutableStateOf(false)
}
