/*
 * Renders a content item as a card, in a full-width list form or a fixed-width grid form, from a
 * DetailedContentItemModel. Both card forms stack the same three pieces: a title row, a footer
 * chosen by the runtime type of model.footer, and, when showActions is true, an action row. Clicks
 * travel upward only: the child composables call lambdas that the cards wrap so each callback also
 * receives the ContentItem. Download and contextual-menu data arrive as Compose State, so changes
 * to them recompose the action row without the caller rebuilding the model.
 */
package app.content.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import captions.IconWithCaption
import app.download.indicator.CompletedWithSuccessState
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import app.download.indicator.DownloadIndicatorWithTextModel as DownloadStateModel
import com.quadevo.voxa.compose.atoms.DownloadIndicatorSize
import app.download.indicator.IconWithTextButtonModel
import app.download.indicator.InProgressState
import com.quadevo.voxa.compose.molecules.ConsumptionProgressType
import com.quadevo.voxa.core.mylibrary.LibraryAction
import com.quadevo.voxa.data.models.Author
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.Narrator
import components.ContextualMenuButton
import app.download.indicator.DownloadIndicator
import components.IconWithTextButton
import progress.ConsumptionProgress
import app.network.PlainText
import app.network.StringResource
import theme.bodyTextStyle
import theme.labelTextStyle
import theme.secondaryTextColor

/**
 * Full-width list card; a tap anywhere on the card reports the item through onContentItemClick,
 * and the other callbacks are bound to the same item before being passed down.
 */
@Composable
fun ContentItemCard(
    model: DetailedContentItemModel,
    showActions: Boolean,
    modifier: Modifier = Modifier,
    onContentItemClick: (ContentItem) -> Unit,
    onLeaveRatingClick: (ContentItem) -> Unit,
    onIconWithTextButtonClick: (ContentItem, IconWithTextButtonModel) -> Unit,
    onDownloadButtonClick: (ContentItem, DownloadStateModel) -> Unit
) {
    val contentItem = model.contentItem
    // The clickable comes before then(modifier), so any padding or size the caller adds sits
    // inside the click region rather than around it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onContentItemClick(contentItem) }
            .then(modifier)
    ) {
        Column {
            // A null title or name becomes an empty string here, so ContentItemTitle never has to
            // handle null.
            ContentItemTitle(title = contentItem.title.orEmpty(), subtitle = contentItem.name.orEmpty())
            ContentItemFooter(footer = model.footer, onLeaveRatingClick = { onLeaveRatingClick(contentItem) })
            // With showActions false, model.downloadState and model.contentItemHolder are never
            // read, so the card does not subscribe to their changes.
            if (showActions) {
                ContentItemActions(
                    actionModel = model.contentActionModel,
                    downloadState = model.downloadState,
                    contextualMenu = model.contentItemHolder,
                    onIconWithTextButtonClick = { onIconWithTextButtonClick(contentItem, it) },
                    onDownloadButtonClick = { onDownloadButtonClick(contentItem, it) }
                )
            }
        }
    }
}

/**
 * Grid variant whose width comes from the content type; unlike the list card, the caller's
 * modifier is applied first and the click handler sits on the inner Column.
 */
@Composable
fun ContentItemGridCard(
    model: DetailedContentItemModel,
    showActions: Boolean,
    modifier: Modifier = Modifier,
    onContentItemClick: (ContentItem) -> Unit,
    onLeaveRatingClick: (ContentItem) -> Unit,
    onIconWithTextButtonClick: (ContentItem, IconWithTextButtonModel) -> Unit,
    onDownloadButtonClick: (ContentItem, DownloadStateModel) -> Unit
) {
    val contentItem = model.contentItem
    // The 24dp vertical padding comes after the width, so it is applied within the fixed card
    // width rather than adding to it.
    Card(
        modifier = modifier
            .width(contentItem.type.predefinedGridCardWidth)
            .padding(vertical = 24.dp)
    ) {
        // Only the Column content area reacts to taps, so space the card adds around it does not
        // trigger onContentItemClick.
        Column(modifier = Modifier.clickable { onContentItemClick(contentItem) }) {
            ContentItemTitle(title = contentItem.title.orEmpty(), subtitle = contentItem.name.orEmpty())
            ContentItemFooter(footer = model.footer, onLeaveRatingClick = { onLeaveRatingClick(contentItem) })
            if (showActions) {
                ContentItemActions(
                    actionModel = model.contentActionModel,
                    downloadState = model.downloadState,
                    contextualMenu = model.contentItemHolder,
                    onIconWithTextButtonClick = { onIconWithTextButtonClick(contentItem, it) },
                    onDownloadButtonClick = { onDownloadButtonClick(contentItem, it) }
                )
            }
        }
    }
}

/**
 * Builds a row of up to three controls: an icon-with-text button, a download indicator and a
 * contextual menu button. Each control appears only when its input is non-null.
 */
@Composable
fun ContentItemActions(
    modifier: Modifier = Modifier,
    actionModel: IconWithTextButtonModel? = null,
    downloadState: State<DownloadStateModel?>? = null,
    contextualMenu: State<ContextualMenuModel?>? = null,
    onIconWithTextButtonClick: (IconWithTextButtonModel) -> Unit = {},
    onDownloadButtonClick: (DownloadStateModel) -> Unit = {}
) {
    // Nothing to show when no action is available.
    if (actionModel == null && downloadState == null && contextualMenu == null) {
        return
    }
    // If both State holders are present but hold null and actionModel is null, this Row is still
    // emitted and stays empty.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (actionModel != null) {
            // The text is resolved through the current Android Context, and a null text is passed
            // through unchanged to the button.
            IconWithTextButton(
                painter = painterResource(actionModel.iconDrawableRes),
                text = actionModel.text?.getString(LocalContext.current),
                tint = if (actionModel.type == com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type.NOT_HIGHLIGHTED) Color.White else null,
                onClick = { onIconWithTextButtonClick(actionModel) }
            )
        }
        // Reading value during composition subscribes this composable, so a new download state
        // redraws only the indicator row.
        val downloadIndicator = downloadState?.value
        if (downloadIndicator != null) {
            // The click passes the whole download model captured at this composition, not just its
            // indicator state.
            DownloadIndicator(
                modifier = Modifier.clickable { onDownloadButtonClick(downloadIndicator) },
                state = downloadIndicator.downloadIndicatorState,
                size = DownloadIndicatorSize.SIZE_24,
                color = downloadIndicatorTint(downloadIndicator.type)
            )
        }
        val menu = contextualMenu?.value
        if (menu != null) {
            // Choices made in the menu go to the same two callbacks as the inline button and
            // indicator, so the caller handles both entry points in one place.
            ContextualMenuButton(
                model = menu,
                modifier = Modifier.size(32.dp).clip(CircleShape),
                iconModifier = Modifier.size(20.dp),
                onDownloadClick = { onDownloadButtonClick(it) },
                onActionClick = { onIconWithTextButtonClick(it) }
            )
        }
    }
}

/**
 * Picks one layout for the footer slot; a null footer also reaches the else branch, so the slot
 * can be empty.
 */
@Composable
fun ContentItemFooter(
    footer: DetailsSectionModel?,
    modifier: Modifier = Modifier,
    onLeaveRatingClick: () -> Unit
) {
    // RatePromptBadge is matched by equality, not by type. Any footer type not listed falls to
    // the else branch and renders nothing.
    when (footer) {
        is YourRatingModel -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2132017572),
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    style = labelTextStyle
                )
                // The label is shown even when the rating caption is null, leaving the label on
                // its own.
                val rating = footer.yourRatingIconWithCaptionModel
                if (rating != null) {
                    IconWithCaption(rating)
                }
            }
        }
        RatePromptBadge -> {
            // The outer Box takes the caller's modifier, while the clickable and wrapContentSize
            // sit on the inner Row, so only the text and icon are tappable.
            Box(modifier = modifier) {
                Row(
                    modifier = Modifier
                        .clickable { onLeaveRatingClick() }
                        .padding(vertical = 4.dp)
                        .wrapContentSize(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2132017571),
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline,
                        style = labelTextStyle
                    )
                    Image(
                        painter = painterResource(2131231069),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        }
        is ProgressBadge -> {
            // The caller's modifier is handed straight to ConsumptionProgress rather than wrapped
            // in a container.
            ConsumptionProgress(footer.progress, ConsumptionProgressType.SMALL, modifier)
        }
        is DetailsBadge -> {
            // Shows rating first and length second with 11dp between them; when both are null the
            // Row is empty.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val primary = footer.rating
                if (primary != null) {
                    IconWithCaption(primary)
                }
                val secondary = footer.length
                if (secondary != null) {
                    IconWithCaption(secondary)
                }
            }
        }
        else -> {}
    }
}

/**
 * Lays out the title and subtitle on one line with no weights, so the title is measured first and
 * the subtitle gets the width that remains.
 */
@Composable
fun ContentItemTitle(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        // The title sets no maxLines, so a long title can wrap over several lines and leave the
        // subtitle little or no width.
        Text(
            text = title,
            color = secondaryTextColor,
            fontWeight = FontWeight.Bold,
            style = bodyTextStyle
        )
        // The subtitle is limited to one line and ends with an ellipsis when it is cut off.
        Text(
            text = subtitle,
            modifier = Modifier.padding(start = 4.dp),
            color = secondaryTextColor,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = bodyTextStyle
        )
    }
}

/**
 * Maps a download type to a predefined tint; the when has no else branch, so adding a new Type
 * constant stops compilation until it is mapped here.
 */
fun downloadIndicatorTint(type: DownloadIndicatorWithTextModel.Type): Color =
    when (type) {
        DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED,
        DownloadIndicatorWithTextModel.Type.HIGHLIGHTED ->
            DownloadIndicatorWithTextModel.PredefinedTint.NOT_HIGHLIGHTED.color
        DownloadIndicatorWithTextModel.Type.ERROR ->
            DownloadIndicatorWithTextModel.PredefinedTint.ERROR.color
    }
