/*
 * Applies a permitted audiobook load. It clears the ongoing-session metadata key, then stores the
 * item with a default Visit when it has no lastPosition. It posts a SavePlayer action for the
 * fragment. Finally it records the rationale model, the play analytics event, fresh session
 * metadata, a breadcrumb and the last-opened identifier.
 */
package app.audiobook

import app.locale3.ContentItemIdentifier
import app.locale3.BugsnagReporter
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.OngoingSessionContentMetadata
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.Visit

/**
 * Runs once a loaded audiobook may be consumed: stores it, opens the player and records
 * the start of its consumption.
 */
internal class ContentLoadedAction(
    private val viewModel: AudiobookContentPageViewModel,
    private val result: UseCaseResult<*>,
) : () -> Unit {
    override operator fun invoke() {
        // The key is cleared first and written again near the end from the same item.
        viewModel.syncer.put(null, "ongoing_session_content_metadata")
        val contentItem = (result as UseCaseResult.Success<*>).data as ContentItem
        viewModel.setContentItem(
            contentItem.copy(
                lastPosition = contentItem.lastPosition ?: Visit()
            )
        )
        // SavePlayer carries the original item, not the stored copy with the default Visit.
        viewModel._contentItemState.post(SavePlayer(contentItem))
        // The rationale is built from viewModel.contentItem(), so it depends on setContentItem
        // having run above.
        viewModel.syncer.put(
            viewModel.contentItemRationaleMapper.toRationaleModel(viewModel.contentItem()),
            "notification_rationale_with_content_bottom_sheet_model"
        )
        viewModel.analyticsTracker.track(
            "AUDIOBOOK_PLAY",
            viewModel.analyticsTracker.defaultPlatforms,
            mapOf(
                "id" to (result.data as ContentItem).id,
                "name" to (result.data as ContentItem).slug
            )
        )
        viewModel.syncer.put(
            OngoingSessionContentMetadata.buildFrom(result.data as ContentItem),
            "ongoing_session_content_metadata"
        )
        BugsnagReporter.sendBreadcrumb("content_item_consumption_started", result.data as ContentItem, emptyMap<String, Any>())
        viewModel.memoryCache().lastOpenedContentItem = ContentItemIdentifier(
            (result.data as ContentItem).id,
            (result.data as ContentItem).slug,
            (result.data as ContentItem).type
        )
    }
}
