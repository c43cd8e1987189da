/*
 * Renders a download-state icon followed by a text label in one horizontal row. The three public
 * variants each fix an icon size, font size, spacing and arrangement, then hand everything to
 * DownloadIndicatorCore, which does the layout. Core makes the row clickable only when an onClick
 * is given, and it then also raises the row's minimum width. DownloadIndicatorTiny passes no
 * onClick, so it is never clickable. The other two variants always are.
 */
package app.download.indicator

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.download.indicator.DownloadIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.quadevo.voxa.compose.atoms.DownloadIndicatorState
import com.quadevo.voxa.compose.atoms.DownloadIndicatorSize

// Created when the file is loaded; its value is set to 0.7f right away.
private val downloadIndicatorSpec = mutableStateOf(0.0f, structuralEqualityPolicy()).apply { value = 0.7f }

/**
 * Takes no click handler, so its row gets the 24.dp minimum width and no clickable modifier. It
 * uses the smallest icon size with 11.sp text, packed to the start.
 */
@Composable
fun DownloadIndicatorTiny(
    downloadIndicatorState: DownloadIndicatorState,
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) = DownloadIndicatorCore(
    state = downloadIndicatorState,
    text = text,
    color = color,
    size = DownloadIndicatorSize.SIZE_20,
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    modifier = modifier,
    arrangement = Arrangement.Start,
)

/**
 * The color is always white, since callers cannot pass one. It is always clickable, so the 44.dp
 * touch width given here replaces Core's 48.dp default. It also adds 12.dp on both sides and a
 * 6.dp gap between icon and text.
 */
@Composable
fun DownloadIndicatorDefault(
    downloadIndicatorState: DownloadIndicatorState,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = DownloadIndicatorCore(
    state = downloadIndicatorState,
    text = text,
    color = Color.White,
    size = DownloadIndicatorSize.SIZE_20,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    modifier = modifier,
    minTouchWidth = 44.dp,
    textStartPadding = 6.dp,
    paddingStart = 12.dp,
    paddingEnd = 12.dp,
    arrangement = Arrangement.Start,
    onClick = onClick,
)

/**
 * `large` picks both the icon and the text size together: true gives SIZE_24 with 13.sp, false
 * gives SIZE_22 with 11.sp. Spacing falls back to Core's defaults: 48.dp touch width, centered
 * content, 4.dp gap, no start padding and 4.dp end padding.
 */
@Composable
fun DownloadIndicatorSized(
    downloadIndicatorState: DownloadIndicatorState,
    text: String,
    color: Color,
    large: Boolean,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) = DownloadIndicatorCore(
    state = downloadIndicatorState,
    text = text,
    color = color,
    size = if (large) DownloadIndicatorSize.SIZE_24 else DownloadIndicatorSize.SIZE_22,
    fontSize = if (large) 13.sp else 11.sp,
    fontWeight = FontWeight.Normal,
    modifier = modifier,
    textAlign = textAlign,
    onClick = onClick,
)

/** Shared implementation for the three lower-level indicator variants. */
@Composable
fun DownloadIndicatorCore(
    state: DownloadIndicatorState,
    text: String,
    color: Color,
    size: DownloadIndicatorSize,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    minTouchWidth: Dp = 48.dp,
    textStartPadding: Dp = 4.dp,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 4.dp,
    arrangement: Arrangement.Horizontal = Arrangement.Center,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null,
) {
    // The modifier order matters. The minimum width comes first, then clickable, then padding, so
    // the padding sits inside the clickable area. With onClick null the chain is just min width
    // 24.dp plus padding.
    Row(
        modifier = modifier
            // Clickable indicators get the wider minimum touch width.
            .defaultMinSize(minWidth = if (onClick != null) minTouchWidth else 24.dp)
            .let { base -> onClick?.let { base.clickable(onClick = it) } ?: base }
            .padding(start = paddingStart, end = paddingEnd),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top,
    ) {
        // Per-child vertical centering overrides the row's Top alignment, so the icon and text
        // line up even when their heights differ.
        DownloadIndicator(
            modifier = Modifier.align(Alignment.CenterVertically),
            state = state,
            size = size,
            color = color,
        )
        // The text takes the same color as the icon. A null textAlign is passed through as is.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = textStartPadding),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign,
        )
    }
}
