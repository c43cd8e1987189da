/*
 * Sleep timer choices, each with a Float value: minutes for the timed ones, Float.MAX_VALUE for
 * CHAPTER_END and 0 for NONE.
 */
package com.quadevo.voxa.core.player.optionsDialog.sleepDialog

import app.ui.options.OptionItem

enum class ScheduleSleepOptions(val value: Float) : OptionItem {
    MINUTES_5(5f),
    MINUTES_10(10f),
    MINUTES_15(15f),
    MINUTES_30(30f),
    MINUTES_45(45f),
    MINUTES_60(60f),
    CHAPTER_END(Float.MAX_VALUE),
    NONE(0f);

    companion object
}
