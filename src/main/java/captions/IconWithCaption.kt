package captions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.download.indicator.IconWithCaptionModel
import theme.labelTextStyle

/**
 * An icon and its caption in a row (ContentItemFooter's rating and length badges), written from
 * its calls: the model's drawable, then its caption, in white label text.
 */
@Composable
fun IconWithCaption(model: IconWithCaptionModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(model.iconDrawableRes), null, Modifier.size(16.dp), tint = Color.White)
        Text(text = model.caption?.asString(LocalContext.current).orEmpty(), color = Color.White, style = labelTextStyle)
    }
}
