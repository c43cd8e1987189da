package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The app's Compose shapes: the paywall's bottom sheet and plan cards. */
object AppShapes {
    val bottomSheet = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val card = RoundedCornerShape(12.dp)
}
