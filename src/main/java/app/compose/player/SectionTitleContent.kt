/*
 * Thin wrappers that forward their arguments, in order, to TextActionButton and to ToggleOption.
 */
package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.controls.ToggleOption
import app.compose.settings.TextActionButton

/**
 * Displays the section title using a [TextActionButton].
 */
@Composable
fun SectionTitleContent(
    title: String,
    checked: Boolean,
    iconRes: Int,
    enabled: Boolean,
    onCheckedChange: (Any?) -> Unit,
    onClick: () -> Unit,
) {
    TextActionButton(title, checked, iconRes, enabled, onCheckedChange, onClick)
}

@Composable
fun ToggleOptionContent(
    selected: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Selection state comes from the caller. The click and long-click callbacks are passed
    // straight through.
    ToggleOption(selected, modifier, enabled, onClick, onLongClick)
}
