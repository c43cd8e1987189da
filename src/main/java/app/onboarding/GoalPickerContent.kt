/*
 * A composable that passes every argument, in the same order, straight to
 * ComposeComponents.NotificationRationaleContent and adds no layout or state of its own.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.compose.ComposeComponents
import ui.compose.NotificationRationaleContent

@Composable
internal fun GoalPickerContent(strokeWidth: Float, viewModel: BaseSection, enabled: Boolean, modifier: Modifier, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit, onDoneClick: () -> Unit, onExtraClick: () -> Unit) {
    ComposeComponents.NotificationRationaleContent(strokeWidth, viewModel, enabled, modifier, onPrimaryClick, onSecondaryClick, onDoneClick, onExtraClick)
}
