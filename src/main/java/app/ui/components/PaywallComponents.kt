package app.ui.components

import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** A bar under a screen's scrolling part, raised by elevation dp (the paywall's footer). */
@Composable
fun BottomBar(elevation: Int, content: @Composable () -> Unit) {
    Surface(elevation = elevation.dp, content = content)
}

/** A block of running text (the paywall's description). */
@Composable
fun DescriptionText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = AppColors.text, fontSize = 14.sp, lineHeight = 20.sp)
}
