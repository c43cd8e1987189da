package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.work.IndicatorContent

/**
 * The card's library button (ContentItemActions), written from its call: the icon-with-text
 * button IndicatorContent draws, with no label when text is null.
 */
@Composable
fun IconWithTextButton(painter: Painter, text: String?, tint: Color?, onClick: () -> Unit) =
    IndicatorContent(painter, Modifier, tint, text.orEmpty(), onClick)
