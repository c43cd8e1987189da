/*
 * Composes the onboarding titles block: a subtitle over a horizontally scrolling row of
 * fixed-width title cards. Both are read straight from the view model's current values.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.download.indicator.contentItemCard
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import ui.onboarding.OnboardingTitlesViewModel

/**
 * The onboarding's recommended titles (ContentRenderer's call, written from it): the view model's
 * subtitle, then a row of the loaded titles, each with its cover and title. Nothing here acts on
 * [enabled].
 */
@Composable
fun ReviewsSection(viewModel: OnboardingTitlesViewModel, enabled: Boolean, modifier: Modifier) {
    val context = LocalContext.current
    // The subtitle and the row sit 12 dp apart, and the caller's modifier applies to this outer
    // column only.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(viewModel.subtitleRes.resolve(context), style = MaterialTheme.typography.body2)
        LazyRow(contentPadding = PaddingValues(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // A null titles value shows an empty row, and entries that are not ContentItem are
            // dropped. With no key given, rows are identified by position.
            items(viewModel.titles.value.orEmpty().filterIsInstance<ContentItem>()) { item ->
                val size = dimensionResource(R.dimen.content_item_size)
                Column(Modifier.width(size)) {
                    contentItemCard(contentItem = item, isCurrent = false, modifier = Modifier.width(size))
                    // Long titles stop at two lines and end with an ellipsis, 6 dp below the card.
                    Text(item.title, style = MaterialTheme.typography.body2, maxLines = 2, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(top = 6.dp))
                }
            }
        }
    }
}
