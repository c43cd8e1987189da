/*
 * Wraps a call to DisplayLabelFrame with the given weight, enabled flag and modifier as a
 * composable lambda.
 */
package app.content.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun ForwardingComposable(
    weight: Float,
    enabled: Boolean,
    flags: Modifier,
): @Composable () -> Unit = {
    DisplayLabelFrame(
        weight,
        enabled,
        flags
    )
}
