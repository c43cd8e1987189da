/*
 * Supplies a label for a RowScope content slot such as a button's: one string resource, underlined
 * and semi-bold, in the palette's primary text colour with a shared text style.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import ui.state.ColorPalette
import app.ui.theme.TextStyles

/**
 * Zero letter spacing overrides whatever spacing the style carries.
 */
val ButtonLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2132017453),
        color = ColorPalette.textPrimary,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline,
        style = TextStyles.textSize14Line18,
    )
}
