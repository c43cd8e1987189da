/*
 * Builds the inside of a button as a lambda in RowScope rather than drawing it at once, so callers
 * can pass it to a RowScope content slot. The row holds an optional 20dp icon and a centered
 * semibold 14sp label, spaced 8dp apart and centered both ways.
 */
package app.download.indicator

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun buttonLabelContent(@DrawableRes icon: Int?,
                       label: String,
                       color: Color,
                       textDecoration: TextDecoration?): @Composable RowScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
    ){
        // A null icon leaves the label as the row's only child, so no 8dp gap is added.
        icon?.let { icon ->
            Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
            )
        }

        // A null textDecoration draws the label with no underline or strike.
        Text(text = label,
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp,
                textDecoration = textDecoration,
                textAlign = TextAlign.Center)

    }
}
