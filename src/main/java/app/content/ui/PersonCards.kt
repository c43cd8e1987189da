package app.content.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * An author or narrator in a content list (app.compose.player's ContentRowRenderer): a full-width
 * row with the person's name and description; a click hands the person's ContentItem to
 * [onItemClick] (HolderClickAction). Written from its Kotlin callers: PersonItemsKt.java holds the
 * compiled form, which stays out (README).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DetailedPersonItem(model: DetailedPersonItemModel, modifier: Modifier = Modifier, onItemClick: Function1<*, *>) {
    Surface(Modifier.fillMaxWidth().clickable(onClick = HolderClickAction(onItemClick as (Any) -> Unit, model, 0)).then(modifier)) {
        PersonText(model)
    }
}

/**
 * The same person as a grid card (app.compose.player's ContentListItemRenderer), as wide as its content
 * type's grid card, with 4dp above and 48dp below.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PersonGridItem(model: DetailedPersonItemModel, modifier: Modifier = Modifier, onItemClick: Function1<*, *>) {
    Surface(
        modifier.width(model.contentItem.type.predefinedGridCardWidth).padding(top = 4.dp, bottom = 48.dp)
            .clickable(onClick = HolderClickAction(onItemClick as (Any) -> Unit, model, 1)),
    ) {
        PersonText(model)
    }
}

@Composable
private fun PersonText(model: DetailedPersonItemModel) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(model.contentItem.name, style = MaterialTheme.typography.subtitle1)
        model.description?.let { Text(it.format(LocalContext.current), style = MaterialTheme.typography.body2) }
    }
}
