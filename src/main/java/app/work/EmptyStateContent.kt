/*
 * Draws an empty search result as one centered column: the model's title always, then an icon and
 * a description only where the model holds them. Each text is formatted against the composition's
 * context.
 */
package app.work

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.player.SearchResultsEmptyState

/**
 * An empty search result (app.content.ui.ContextualMenuRenderer's call): the title, then the
 * description's icon and the description where the model holds them.
 */
@Composable
fun EmptyStateContent(model: SearchResultsEmptyState, modifier: Modifier) {
    // Read once from the composition so that both text format calls use it.
    val context = LocalContext.current
    // The 8 dp spacing applies only between children that are drawn, so a missing icon or
    // description leaves no gap.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(model.title.format(context), textAlign = TextAlign.Center)
        // A null content description marks the icon as decorative for accessibility services.
        model.descriptionIconResId?.let { Image(painterResource(it), null) }
        model.description?.let { Text(it.format(context), textAlign = TextAlign.Center) }
    }
}
