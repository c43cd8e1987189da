package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.theme.ButtonLabelColor

/**
 * Label for a home button; it extends RowScope, so it can only be called inside a Row.
 */
@Composable
fun RowScope.HomeButtonContent() {
    Text(
        text = stringResource(2132018013),
        color = ButtonLabelColor,
        fontSize = 14.sp,
        fontWeight = E0.D_2.S,
        letterSpacing = 0.sp,
        textDecoration = K0.n_2.c,
        lineHeight = 18.sp,
    )
}
