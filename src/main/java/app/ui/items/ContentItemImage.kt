package app.ui.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.download.indicator.FillMaxHeight
import app.download.indicator.contentItemCard
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import com.quadevo.voxa.data.models.ContentItem

/**
 * An item's cover alone, written from its call (app.download.indicator.ContentItemLambda, whose
 * other case is bookmarkCard): the item's card as its own page shows it, full height, as the
 * current item.
 */
@Composable
fun ContentItemImage(item: ContentItem, modifier: Modifier = Modifier) = contentItemCard(
    contentItem = item,
    isCurrent = true,
    modifier = modifier,
    location = ContentImageCardLocation.CONTENT_ITEM_PAGE,
    imageSize = FillMaxHeight.instance,
)
