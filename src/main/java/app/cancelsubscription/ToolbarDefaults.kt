/*
 * Shared toolbar defaults: a provider that returns zero, and a factory that builds a new
 * transparent toolbar model with only a back button on each call.
 */
package app.cancelsubscription

import androidx.compose.ui.graphics.Color
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import app.content.ui.ToolbarModel

object ToolbarDefaults {
    val ZERO: () -> Float = { 0f }
    val ONE: () -> ToolbarModel = {
        ToolbarModel(
            listOf(
                ToolbarButtonModel(ToolbarButtonType.BACK)
            ),
            null,
            fillColor = Color.Transparent
        )
    }
}
