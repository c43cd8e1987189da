package app.work

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The icon-with-text button (the content page's library button), written from the calls of its
 * renderers (FullIndicatorRenderer, SizedIndicatorRenderer, IndicatorRenderer) after the download
 * indicator's variants (DownloadIndicatorKt): the icon [state] of [iconSize] and the [label] in
 * [textColor], on a light wash of [colors] where given, inside the four paddings; clickable.
 */
@Composable
fun FullIndicator(
    state: Painter,
    iconSize: Dp,
    label: String,
    textColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    modifier: Modifier,
    colors: Color?,
    startPadding: Dp,
    topPadding: Dp,
    endPadding: Dp,
    bottomPadding: Dp,
    arrangement: Arrangement.Horizontal,
    textAlign: TextAlign?,
    onClick: () -> Unit,
) {
    Row(
        modifier
            .let { base -> colors?.let { base.background(it.copy(alpha = 0.12f)) } ?: base }
            .clickable(onClick = onClick)
            .padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(state, null, Modifier.size(iconSize), tint = textColor)
        Text(label, Modifier.padding(start = 4.dp), color = textColor, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)
    }
}

/** As DownloadIndicatorSized: [large] picks a 24 dp icon with 13 sp text, otherwise 22 dp with 11 sp. */
@Composable
fun SizedIndicator(
    state: Painter,
    label: String,
    color: Color,
    large: Boolean,
    modifier: Modifier = Modifier,
    colors: Color? = null,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) = FullIndicator(
    state, if (large) 24.dp else 22.dp, label, color, if (large) 13.sp else 11.sp, FontWeight.Normal,
    modifier, colors, 12.dp, 8.dp, 12.dp, 8.dp, Arrangement.Center, textAlign, onClick,
)

/** As DownloadIndicatorDefault: a 20 dp icon with 13 sp text in white, 12 dp each side. */
@Composable
fun IndicatorContent(state: Painter, modifier: Modifier, colors: Color?, label: String, onClick: () -> Unit) =
    FullIndicator(state, 20.dp, label, Color.White, 13.sp, FontWeight.Normal, modifier, colors, 12.dp, 0.dp, 12.dp, 0.dp, Arrangement.Start, null, onClick)

/** As DownloadIndicatorTiny: a 20 dp icon with 11 sp text in white, 4 dp at the end. */
@Composable
fun IndicatorCompactContent(state: Painter, modifier: Modifier, colors: Color?, label: String, onClick: () -> Unit) =
    FullIndicator(state, 20.dp, label, Color.White, 11.sp, FontWeight.Normal, modifier, colors, 0.dp, 0.dp, 4.dp, 0.dp, Arrangement.Start, null, onClick)
