/*
 * Builds the two lazy-list items of a content page: a header with the item's background and image
 * card, and a body column of sections driven by ContentPageViewModel. Each function returns a
 * composable LazyItemScope extension instead of emitting UI itself, so the caller adds them as
 * items in a lazy list. The body reads the view model's download indicator and library button
 * states and sends button clicks back to the view model.
 */
package app.contentpage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.content.ui.LibraryButtons
import app.download.indicator.contentItemCard as ContentImageCard
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import app.download.indicator.FillWidthFraction
import com.quadevo.voxa.data.models.ContentItem
import ui.compose.ComposeComponents

/**
 * Lazy list item showing the item's background with its image card at the bottom,
 * sized to half of the available width.
 */
fun contentItemHeaderLazyItem(
    contentItem: ContentItem,
    viewModel: ContentPageViewModel
): @Composable LazyItemScope.() -> Unit = {
    BoxWithConstraints {
        // Drawn first so that the image card, placed later in the same box, sits on top of the
        // background.
        ComposeComponents.ContentItemBackground(contentItem, Modifier.fillMaxSize())
        val highlighted = viewModel.isHighlighted()
        // The width fraction is half of the box's maximum width in dp, as measured by
        // BoxWithConstraints: a 360 dp box gives FillWidthFraction(180f).
        ContentImageCard(
            contentItem,
            highlighted,
            Modifier.align(Alignment.BottomCenter),
            ContentImageCardLocation.CONTENT_ITEM_PAGE,
            FillWidthFraction((maxWidth / 2).value)
        )
    }
}

/**
 * Lazy list item with the item's sections; the library actions are shown only
 * while a download indicator state is available.
 */
fun contentItemLazyItem(
    viewModel: ContentPageViewModel,
    contentItem: ContentItem
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165918)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ComposeComponents.ContentItemHeader(contentItem, Modifier.padding(top = 13.dp))
        ComposeComponents.ContentInfoSection(viewModel, Modifier.padding(top = 6.dp))
        ComposeComponents.ContentActionsSection(viewModel, false)
        ComposeComponents.ContentDescriptionSection(viewModel)
        ComposeComponents.ContentExtrasSection(viewModel)
        // The spacer and the library buttons appear only when the indicator state is non-null; the
        // list and rating sections below are shown either way.
        if (viewModel.downloadIndicatorState.value != null) {
            // A zero-size spacer with 20 dp vertical padding leaves a 40 dp gap, 20 dp above and
            // 20 dp below.
            Spacer(Modifier.padding(vertical = 20.dp))
            // Download clicks pass the view model's current content as read at click time, not as
            // it was at composition.
            LibraryButtons(
                libraryButtonModel = viewModel.libraryButtonsState.value,
                downloadIndicatorModel = viewModel.downloadIndicatorState.value,
                wideContainer = true,
                onLibraryButtonClick = { viewModel.onLibraryAction(it) },
                onDownloadButtonClick = { viewModel.onDownloadAction(it, viewModel.currentContent()) },
            )
        }
        ComposeComponents.ContentListSection(viewModel, contentItem, false)
        ComposeComponents.RatingDetailsSection(item = contentItem, vm = viewModel)
        ComposeComponents.RatingList(viewModel)
    }
}
