/*
 * Draws a clickable plan card for a RevenueCatPlan. It shows an uppercase accent title, an
 * optional badge subtitle, the caller's annotated text and the description, with a chevron or an
 * empty ring beside them. When showIcon is true and the plan has benefits, a checklist of benefits
 * follows below. A tap anywhere on the card calls onClick with the plan. Every localized string is
 * resolved through the supplied context.
 */
package app.content.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.Top
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.RevenueCatPlan
import app.theme.AccentColor
import app.theme.BadgeTextStyle
import app.theme.BodyTextStyle
import app.theme.CaptionTextStyle
import app.theme.SubtitleColor
import com.quadevo.voxa.R
import java.util.Locale

internal class ItemDetailsContent(

        private val context: Context,

        private val model: RevenueCatPlan,

        private val text: AnnotatedString,

        private val showIcon: Boolean,

        private val onClick: (plan: RevenueCatPlan) -> Unit,

        ) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clipping comes before clickable so the ripple follows the card shape. Padding comes
        // after clickable so the padded area also responds to taps.
        Row(
                modifier = Modifier
                        .clip(planCardShape)
                        .clickable { onClick(model) }
                        .padding(start = 17.dp, top = 16.dp, end = 23.dp, bottom = 21.dp),
        ) {
            // Puts 16dp between the header row and the benefits list; when there are no benefits,
            // only the header is shown.
            Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Row {
                    // The weight gives the text column all the width left after the 25dp
                    // indicator, so long text wraps instead of pushing the indicator out of the
                    // row.
                    Column(modifier = Modifier.weight(1f)) {
                        // Locale.ROOT keeps the uppercase result independent of the device locale;
                        // for example, a Turkish locale would otherwise change how "i" is
                        // uppercased.
                        Text(
                                model.title.asString(context)
                                        .uppercase(Locale.ROOT),
                                modifier = Modifier
                                        .padding(bottom = 8.dp),
                                color = AccentColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                        )
                        // A null subtitle draws no badge at all, and the text below moves up to
                        // take its place.
                        model.subtitle?.let {
                            Text(
                                    text = it.asString(context),
                                    modifier = Modifier
                                            .drawBehind(subtitleBadgeBackground),
                                    color = SubtitleColor,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                    style = BadgeTextStyle,
                            )
                        }
                        // The annotated text is drawn white and keeps any spans it carries, with
                        // 8dp of space before the description.
                        Text(
                                text = text,
                                modifier = Modifier
                                        .padding(bottom = 8.dp),
                                color = Color.White,
                                textAlign = TextAlign.Start,
                        )
                        Text(
                                text = model.description.asString(context),
                                color = Color.White,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                style = BodyTextStyle,
                        )
                    }
                    // The chevron and the ring share this modifier, so both are centred vertically
                    // at 25dp and the row keeps the same layout either way.
                    val iconModifier = Modifier
                            .align(CenterVertically)
                            .size(25.dp)
                    // showIcon picks the chevron; otherwise an empty circle with a 2dp white
                    // border at 30% alpha is drawn in the same spot.
                    if (showIcon) {
                        Image(
                                painterResource(id = R.drawable.chevron_right),
                                contentDescription = null,
                                modifier = iconModifier,
                        )
                    } else {
                        Box(
                                modifier = Modifier
                                        .border(2.dp, Color.White.copy(alpha = 0.3f), CircleShape)
                                        .then(iconModifier),
                        )
                    }
                }
                // Benefits are listed only when the list is non-null, non-empty and showIcon is
                // true. For example, three benefits with showIcon false show nothing.
                model.benefits
                        ?.takeIf {
                            it.isNotEmpty() && showIcon
                        }
                        ?.let {
                            Column(
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                it.forEach { benefit ->
                                    Row(
                                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    ) {
                                        // The check icon is aligned to the top so it stays on the
                                        // first line of a wrapped benefit. The background is
                                        // applied after the circle clip, so it fills a circle.
                                        // ContentScale.Inside only shrinks the drawable, never
                                        // enlarges it.
                                        Image(
                                                painterResource(id = R.drawable.checked_round),
                                                contentDescription = null,
                                                modifier = Modifier
                                                        .align(Top)
                                                        .size(18.dp)
                                                        .clip(CircleShape)
                                                        .background(AccentColor.copy(alpha = 0.6f), RectangleShape),
                                                contentScale = ContentScale.Inside,
                                        )

                                        // A weight with fill false lets long benefits wrap within
                                        // the remaining width without stretching short ones. The
                                        // default line-height style replaces the caption style's
                                        // own.
                                        Text(
                                                benefit.asString(context),
                                                modifier = Modifier
                                                        .weight(1f, fill = false),
                                                color = Color.White.copy(alpha = 0.6f),
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start,
                                                style = CaptionTextStyle.copy(lineHeightStyle = LineHeightStyle.Default),
                                        )
                                    }
                                }
                            }

                        }
            }
        }
    }

}
