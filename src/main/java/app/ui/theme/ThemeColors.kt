package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The theme's colours as the sheets' Java code reads them (a Color's packed value), written from their callers. */
object ThemeColors {
    /** The surface of the start sheets' e-mail buttons: white. */
    @JvmField
    val surface: Long = Color.White.value.toLong()
}
