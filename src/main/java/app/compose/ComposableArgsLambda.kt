/*
 * Captures every argument of one ElevatedContainer call and replays that call when invoked with a
 * composer. The container can then be recomposed on its own with the same onClick, shape, colors,
 * border, elevation, interaction source and content.
 */
package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ComposableArgsLambda(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val shape: Shape,
    private val containerColor: Long,
    private val contentColor: Long,
    private val border: BorderStroke?,
    private val elevation: Float,
    private val interactionSource: MutableInteractionSource,
    private val content: (Composer, Int) -> Unit,
    private val flags: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The replayed call gets its changed value from the stored flags with the lowest bit set,
        // run through updateChangedFlags; defaults is passed on as stored.
        val updatedFlags = updateChangedFlags(flags or 1)
        ElevatedContainer(
            onClick,
            modifier,
            enabled,
            shape,
            containerColor,
            contentColor,
            border,
            elevation,
            interactionSource,
            content,
            composer,
            updatedFlags,
            defaults
        )
    }
}
