/*
 * Draws the home button's label as one Text in the row: a string resource in the button label
 * color, 14sp semibold and underlined, with no letter spacing and an 18sp line height.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.ui.theme.ButtonLabelColor

@Composable
fun RowScope.HomeButtonContent() {
    Text(
        text = stringResource(2132018013),
        color = ButtonLabelColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline,
        lineHeight = 18.sp,
    )
}
