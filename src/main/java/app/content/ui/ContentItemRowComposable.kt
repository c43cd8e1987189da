/*
 * Lays out one clickable content card: a status row, the title, a subtitle line built from
 * item.authorsString(), an optional narrator line, captions, an optional contextual menu and
 * action controls. The DetailedContentItemModel decides which branches show. Its displayMode
 * chooses between a progress bar and status text, and between full controls and a single icon
 * button. Every nested callback is wrapped here so that the caller's handler also receives this
 * item.
 */
package app.content.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.mode.ControlsMode
import app.content.mode.ProgressMode
import app.ui.content.ContentItemStatus
import app.ui.content.ProgressBar
import theme.AppColors
import app.ui.theme.AppTypography
import app.ui.widgets.IconActionButton
import com.quadevo.voxa.data.models.ContentItem

@Composable
internal fun ContentItemRow(
    onItemClick: (ContentItem) -> Unit,
    item: ContentItem,
    showOfflineBadge: Boolean,
    detailsModel: DetailedContentItemModel,
    onContextAction: (ContentItem) -> Unit,
    onPrimaryAction: (ContentItem, Any?) -> Unit,
    onSecondaryAction: (ContentItem, Any?) -> Unit
) {
    // A click anywhere on the card reports the item through onItemClick.
    Column(
        modifier = Modifier.clickable { onItemClick(item) },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ContentItemStatus(item = item, showOfflineBadge = showOfflineBadge)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A title longer than two lines is cut off with an ellipsis.
            Text(
                text = item.title,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.cardTitle
            )
            TitleWithSubtitle(title = stringResource(2132017249), subtitle = item.authorsString())
            // The narrator line appears only when both the narrator and its name are non-null.
            item.narrator?.name?.let {
                TitleWithSubtitle(title = stringResource(2132017742), subtitle = it)
            }
        }
        // Takes the leftover height, which pushes the captions and actions to the bottom of a
        // taller card.
        Spacer(modifier = Modifier.weight(1f))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Progress bar while in progress mode, status text otherwise
            if (detailsModel.displayMode is ProgressMode) {
                val progress = detailsModel.progress.value
                // With a null progress in progress mode, neither a bar nor the status text is
                // drawn.
                if (progress != null) {
                    // A missing label becomes an empty string, so ProgressBar always gets text.
                    val label = progress.label?.asString(LocalContext.current)
                    ProgressBar(
                        progress.fraction,
                        label ?: "",
                        progressColor(progress.status),
                        Modifier.fillMaxWidth()
                    )
                }
            } else {
                detailsModel.statusText.value?.let {
                    Text(
                        text = it.asString(LocalContext.current),
                        color = AppColors.secondaryText,
                        style = AppTypography.cardCaption
                    )
                }
            }
            // The secondary caption shows in both display modes whenever it is present.
            detailsModel.secondaryText.value?.let {
                Text(
                    text = it.asString(LocalContext.current),
                    color = AppColors.secondaryText,
                    style = AppTypography.cardCaption
                )
            }
        }
        // The menu row appears only when the model has a contextual menu. Its text button passes
        // the item to onContextAction.
        detailsModel.contextualMenuModel?.let {
            ContentItemActions(
                contextualMenu = it,
                onIconWithTextButtonClick = { onContextAction(item) }
            )
        }
        if (detailsModel.displayMode is ControlsMode) {
            // Controls receive the model's holders rather than their current values, and forward
            // each payload together with the item.
            ContentItemControls(
                state = detailsModel.state,
                progress = detailsModel.progress,
                button = detailsModel.button,
                onPrimaryAction = { onPrimaryAction(item, it) },
                onSecondaryAction = { onSecondaryAction(item, it) }
            )
        } else {
            detailsModel.button.value?.let {
                // Outside controls mode, a 32 dp circular button shifted 6 dp left stands in for
                // the controls. The first lambda goes to onSecondaryAction and the second to
                // onPrimaryAction.
                IconActionButton(
                    it,
                    Modifier.size(32.dp).offset(x = (-6).dp).clip(CircleShape),
                    Modifier.size(20.dp),
                    { onSecondaryAction(item, it) },
                    { onPrimaryAction(item, it) }
                )
            }
        }
    }
}
