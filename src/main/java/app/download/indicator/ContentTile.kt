package app.download.indicator

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A tile of app.content.ui.LazyListBuilder's grids and column, written from its calls: it holds
 * only the id the lists key their items by (unique, as Compose rejects duplicate keys).
 */
class ContentTileModel(val id: String)

/** One tile: a square cell, full width of its slot; a tap hands [model] to [onClick]. */
@Composable
fun ContentTile(model: ContentTileModel, onClick: (ContentTileModel) -> Unit) {
    Box(Modifier.fillMaxWidth().aspectRatio(1f).clickable { onClick(model) })
}
