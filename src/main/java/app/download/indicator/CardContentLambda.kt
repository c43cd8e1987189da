/*
 * Renders a card section from an optional PriceFormat, choosing one of four layouts by the integer
 * mode given at construction. Mode 0 draws a header row with a round icon and a title from a fixed
 * string resource, above the formatted price. Mode 1 draws the price alone as bold centered text,
 * and mode 2 wraps that mode 1 text in a padded label shape. Any other mode draws the price as a
 * secondary label. Every mode turns the price into text with PriceFormat.format, using the current
 * Android context.
 */
package app.download.indicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.ui.labelShape
import app.network.PriceFormat
import ui.state.ColorPalette
import app.ui.theme.TextStyles

class CardContentLambda(
    val mode: Int,
    val content: PriceFormat?,
) {
    @Composable
    fun renderContent() {
        // Modes 1, 2 and any value outside 0 to 2 dereference content with !!, so only mode 0
        // accepts a null content.
        when (mode) {
            0 -> {
                // The background is applied before the padding, so the 16dp inset lies inside the
                // card color. spacedBy puts 8dp between the header row and the price line.
                Column(
                    modifier = Modifier
                        .background(ColorPalette.cardBackground, RectangleShape)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padding comes before size, so the circle is 36dp across: 4dp of icon
                        // background on each side of a 28dp image, all clipped to CircleShape.
                        Image(
                            painter = painterResource(2131231137),
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(ColorPalette.iconBackground, RectangleShape)
                                .padding(4.dp)
                                .size(28.dp)
                        )
                        Text(
                            text = stringResource(2132017413),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = TextStyles.textSize16Line22
                        )
                    }

                    // With no content, only the header row is drawn and the column shrinks to fit
                    // it.
                    if (content != null) {
                        Text(
                            text = content.format(LocalContext.current),
                            color = Color.White,
                            style = TextStyles.textSize14Line20
                        )
                    }
                }
            }
            1 -> {
                Text(
                    text = content!!.format(LocalContext.current),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            2 -> {
                // The Surface color is transparent, so the label background set through the
                // modifier stays visible behind the text. Padding is 14dp left and right and 8dp
                // top and bottom.
                Surface(
                    modifier = Modifier
                        .background(ColorPalette.labelBackground, labelShape)
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = Color.Transparent
                ) {
                    // Mode 1 is rendered on a fresh instance, so the label text looks exactly like
                    // the plain price text.
                    CardContentLambda(1, content).renderContent()
                }
            }
            else -> {
                // This branch is the fallback for every mode other than 0, 1 and 2.
                Text(
                    text = content!!.format(LocalContext.current),
                    color = ColorPalette.secondaryText,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyles.secondaryLabel
                )
            }
        }
    }
}
