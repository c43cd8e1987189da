/*
 * Enumerates the selectable playback speed multipliers, 0.8x through 2.0x, each usable as an
 * OptionItem.
 */
package com.quadevo.voxa.core.player.optionsDialog.speedDialog

import app.ui.options.OptionItem

enum class PlaybackSpeedOptions(val value: Float) : OptionItem {
    SPEED_08X(0.8f),
    SPEED_10X(1.0f),
    SPEED_12X(1.2f),
    SPEED_15X(1.5f),
    SPEED_18X(1.8f),
    SPEED_20X(2.0f);

    companion object
}
