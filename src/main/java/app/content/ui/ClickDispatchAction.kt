/*
 * A no-argument click handler that passes operation either the model itself (obtainTint 0) or the
 * action of the model, cast to a download-indicator model (1) or an icon button model (anything
 * else).
 */
package app.content.ui

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel

internal class ClickDispatchAction(
    val operation: (Any) -> Unit,
    val orNull: ClickableModel,
    val obtainTint: Int
) : () -> Unit {
    override operator fun invoke(): Unit =
        when (obtainTint) {
            0 -> operation(orNull)
            // A model of the wrong type makes these casts throw ClassCastException when clicked.
            1 -> operation((orNull as DownloadIndicatorWithTextModel).action)
            else -> operation((orNull as IconWithTextButtonModel).action)
        }
}
