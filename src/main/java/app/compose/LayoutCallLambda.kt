/*
 * Holds the arguments of one call to either CheckboxRow (k = 0) or LiquidSlider (k = 1) and
 * replays that call when invoked with a composer. The two constructors are told apart by parameter
 * order, and each one sets k. As a result, the untyped first and second fields are always cast
 * back to the types that constructor stored.
 */
package app.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class LayoutCallLambda : (Composer, Int) -> Unit {
    private val k: Int
    private val first: Any
    private val modifier: Modifier
    private val value: Boolean
    private val enabled: Boolean
    private val second: Any
    private val onValueChange: (Any?) -> Unit
    private val flags: Int
    private val defaults: Int

    /**
     * Slider form: first holds the WidgetSettings and second holds the ContentPadding.
     */
    constructor(
        settings: WidgetSettings,
        modifier: Modifier,
        value: Boolean,
        enabled: Boolean,
        padding: ContentPadding,
        onValueChange: (Any?) -> Unit,
        flags: Int,
        defaults: Int
    ) {
        k = 1
        this.first = settings
        this.modifier = modifier
        this.value = value
        this.enabled = enabled
        this.second = padding
        this.onValueChange = onValueChange
        this.flags = flags
        this.defaults = defaults
    }

    /**
     * Checkbox form: first holds the interaction source and second holds the ToggleColors.
     */
    constructor(
        value: Boolean,
        onValueChange: (Any?) -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        colors: ToggleColors,
        flags: Int,
        defaults: Int
    ) {
        k = 0
        this.value = value
        this.onValueChange = onValueChange
        this.modifier = modifier
        this.enabled = enabled
        this.first = interactionSource
        this.second = colors
        this.flags = flags
        this.defaults = defaults
    }

    private fun render(composer: Composer, changed: Int) {
        // Any k other than 0 is treated as the slider.
        if (k != 0) {
            val settings = first as WidgetSettings
            val padding = second as ContentPadding
            // The stored flags get their lowest bit set and pass through updateChangedFlags, so
            // the replayed call sees the original call's change information with that bit forced
            // on; defaults is passed through unchanged.
            val updateChangedFlags2 = updateChangedFlags(flags or 1)
            LiquidSlider(
                settings,
                modifier,
                value,
                enabled,
                padding,
                onValueChange,
                composer,
                updateChangedFlags2,
                defaults
            )
        } else {
            val interactionSource = first as MutableInteractionSource
            val colors = second as ToggleColors
            val updateChangedFlags = updateChangedFlags(flags or 1)
            CheckboxRow(
                value,
                onValueChange,
                modifier,
                enabled,
                interactionSource,
                colors,
                composer,
                updateChangedFlags,
                defaults
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
