package app.compose.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An option shown [selected] or not; a click runs [onClick], a long click [onLongClick], neither
 * while not [enabled]. Written from its caller, app.compose.player.ToggleOptionContent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ToggleOption(selected: Boolean, modifier: Modifier, enabled: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    RadioButton(selected, null, modifier.combinedClickable(enabled, onLongClick = onLongClick, onClick = onClick), enabled)
}
