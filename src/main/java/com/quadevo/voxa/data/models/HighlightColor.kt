/*
 * Maps highlight colors to their Gson JSON codes "1" to "4" and to Android color ints for drawing.
 */
package com.quadevo.voxa.data.models

import android.graphics.Color
import com.google.gson.annotations.SerializedName

enum class HighlightColor(val colorInt: Int) {
    @SerializedName("1")
    RED(Color.rgb(255, 0, 0)),

    @SerializedName("2")
    GREEN(Color.rgb(0, 255, 0)),

    @SerializedName("3")
    BLUE(Color.rgb(0, 0, 255)),

    @SerializedName("4")
    YELLOW(Color.rgb(255, 255, 0));
}
