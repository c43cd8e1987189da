package app.compose.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.ui.CallToActionCardModel
import app.download.indicator.contentItemCard
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import com.quadevo.voxa.compose.molecules.CallToActionCardType
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import review.banner.ReviewBanner

/*
 * The home feed's pieces that homeLazyColumnContent, sectionItem and sectionItems call and that no
 * file held, written from those callers: a section, the call-to-action card, the mini card and the
 * review banner.
 */

/**
 * One section of the feed: its title with a see-all button (the whole section, [onSectionClick]),
 * then a row of its categories ([onCategoryClick]) or of its items, each with its cover
 * (contentItemCard, loaded from the item's images) and title. The items of an advertisement
 * section go to [onActionClick], the others to [onItemClick]. [loading] changes nothing here.
 */
@Composable
internal fun sectionBlock(
    loading: Boolean,
    onSectionClick: (ContentSection) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onActionClick: (ContentItem) -> Unit,
    onCategoryClick: (Category) -> Unit,
    section: ContentSection,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = section.title ?: section.name ?: "",
                style = MaterialTheme.typography.h6,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = { onSectionClick(section) }) {
                Text(stringResource(R.string.home_section_see_all))
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (section.contentType == ContentSectionType.CATEGORY) {
                items(section.categories) { category ->
                    Card(Modifier.clickable { onCategoryClick(category) }) {
                        Text(category.name, modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp))
                    }
                }
            } else {
                val onClick = if (section.contentType == ContentSectionType.ADVERTISEMENT) onActionClick else onItemClick
                items(section.contentItemList.items) { item ->
                    val size = dimensionResource(R.dimen.content_item_size)
                    Column(Modifier.width(size)) {
                        contentItemCard(contentItem = item, isCurrent = false, modifier = Modifier.width(size), onClick = onClick)
                        Text(
                            text = item.title,
                            style = MaterialTheme.typography.body2,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(top = 6.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The call-to-action card above the sections (the subscription or trial offer): its title,
 * description, optional image and, once known, its button's text; a tap hands its type to [onClick].
 */
@Composable
internal fun LazyItemScope.callToActionSectionItem(
    state: CallToActionCardModel,
    onClick: (CallToActionCardType) -> Unit,
) {
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable { onClick(state.type) }) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            state.imageDrawableRes?.let { Image(painterResource(it), contentDescription = null) }
            state.title?.let { Text(it.format(context), style = MaterialTheme.typography.h6) }
            state.description?.let { Text(it.format(context), style = MaterialTheme.typography.body2) }
            state.buttonText?.let { Button(onClick = { onClick(state.type) }) { Text(it.format(context)) } }
        }
    }
}

/** The small call-to-action card (inviting a friend): its text; a tap hands the card to [onClick]. */
@Composable
internal fun LazyItemScope.secondarySectionItem(
    state: MiniCallToActionCardModel,
    onClick: (MiniCallToActionCardModel) -> Unit,
) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable { onClick(state) }) {
        Text(state.text.format(LocalContext.current), modifier = Modifier.padding(16.dp))
    }
}

/**
 * The review banner (the fourth card, after the first section): its question, five stars (a tap
 * rates 1 to 5) and a close button; ReviewBannerManager takes the answer.
 */
@Composable
internal fun LazyItemScope.fourthSectionItem(
    state: ReviewBanner,
) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.review_banner_title), style = MaterialTheme.typography.h6)
            Row(verticalAlignment = Alignment.CenterVertically) {
                for (stars in 1..5) {
                    val description = stringResource(R.string.review_banner_stars, stars)
                    TextButton(onClick = { state.onRate(stars) }, modifier = Modifier.weight(1f).semantics { contentDescription = description }) {
                        Text("\u2605", style = MaterialTheme.typography.h6)
                    }
                }
            }
            TextButton(onClick = state.onClose, modifier = Modifier.align(Alignment.End)) { Text(stringResource(R.string.review_banner_close)) }
        }
    }
}
