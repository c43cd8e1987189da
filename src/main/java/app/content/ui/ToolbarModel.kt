package app.content.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.network.PriceFormat
import theme.AppColors

/**
 * Toolbar description. Both button lists are never null; title may be null.
 *
 * Left and right buttons default to empty lists and the fill to the theme fill color. Title has
 * no default and is stored as given. equals compares fillColor as a color value, and hashCode
 * combines the fields in the same order equals checks them (a null title contributes 0).
 */
data class ToolbarModel(
    val leftSideButtons: List<ToolbarButtonModel> = emptyList(),
    val title: PriceFormat?,
    val rightSideButtons: List<ToolbarButtonModel> = emptyList(),
    val fillColor: Color = AppColors.defaultFillColor,
) {
    /**
     * Whether the title shows large above the content (true) or only in the toolbar, once the
     * content scrolls up (My Library's root, ReferenceActionAdapter). Not part of equals.
     */
    val expanded = mutableStateOf(true)
}
