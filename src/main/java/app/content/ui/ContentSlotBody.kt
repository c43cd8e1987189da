package app.content.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.data.models.ContentItem

/**
 * The body of ContentSlotLambda's 97 dp slot, written from that call: [item]'s title on
 * [colour] (ARGB); while [enabled], a tap hands [item] to [onClick].
 */
@Composable
internal fun ContentSlotBody(enabled: Boolean, colour: Int, onClick: (ContentItem) -> Unit, item: ContentItem) {
    Box(
        Modifier.fillMaxSize().background(Color(colour)).clickable(enabled = enabled) { onClick(item) }.padding(12.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(item.title)
    }
}
