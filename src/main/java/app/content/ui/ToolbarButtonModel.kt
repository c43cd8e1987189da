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

    /** The option checked in the button's menu (the sort button's sort option). */
    val selectedOption = mutableStateOf<Any?>(null)
}
