package app.compose.player

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import ui.state.ColorPalette
import app.ui.theme.TextStyles
import com.quadevo.voxa.R

// Label shown inside a button.
val ButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.language_english),
        color = ColorPalette.buttonText,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline,
        style = TextStyles.buttonLabel
    )
}

// Column content that shows nothing.
val EmptyColumnContent: @Composable ColumnScope.() -> Unit = {}
