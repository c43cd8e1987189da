package app.subscription.activate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.theme.ButtonTextColor

/* ------------------------------------------------------------------
   BUTTON CONTENT SLOT
------------------------------------------------------------------ */
val ButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2132017204),
        color = ButtonTextColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline,
        lineHeight = 18.sp,
    )
}
