package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The bottom sheets' shape: rounded top corners. */
val SheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

/** The bottom sheets' background. */
val SheetBackgroundColor = Color.White
