/*
 * Does the bookkeeping when reading of the current content item starts, then posts navigation to
 * the reader. It clears the last session, logs an EBOOK_READ analytics event, and saves
 * ongoing-session metadata and a notification-rationale model in shared preferences under fixed
 * keys. It also records a breadcrumb and tells the recommender about the item. The navigation
 * event is assigned last, so every value above is already written when it is posted.
 */
package contentdetail

import app.locale3.BugsnagReporter
import app.locale3.ContentItemIdentifier
import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.OngoingSessionContentMetadata
import app.ui.fragment.NavigateEvent as RatingItem
import app.contentpage2.ReaderArgs

class ConsumptionStartedLambda(private val viewModel: ContentDetailViewModel) : () -> Unit {
    override fun invoke() {
        // The id and the slug become the event parameters "id" and "name".
        val pairs = arrayOf(
            "id" to viewModel.contentState.id,
            "name" to viewModel.contentState.slug
        )
        // The previous last session is cleared before the new ongoing-session metadata is saved.
        viewModel.sharedPrefs.setLastSession(null)
        val analyticsManager = viewModel.analyticsManager
        analyticsManager.logEvent(
            "EBOOK_READ",
            analyticsManager.defaultPlatforms,
            mapOf(*pairs)
        )

        val session = OngoingSessionContentMetadata.buildFrom(viewModel.contentState)
        viewModel.sharedPrefs.saveObject(session, "ongoing_session_content_metadata")

        val item: ContentItem = viewModel.contentState
        BugsnagReporter.sendBreadcrumb(
            "content_item_consumption_started",
            item,
            emptyMap<String, Any>()
        )
        // The item itself is put first, then its id, slug and type are recorded as the last opened
        // item.
        viewModel.getRecommender().put(viewModel.contentState)
        val cache2 = viewModel.getRecommender()
        val item1 = viewModel.contentState
        cache2.lastOpenedContentItem = ContentItemIdentifier(
            item1.id,
            item1.slug,
            item1.type
        )

        val commentItem: ContentItem = viewModel.contentState
        // The bottom-sheet model is mapped from the same current item.
        val model: NotificationRationaleWithContentBottomSheetModel =
            viewModel.downloadIndicatorModelMapper.toRationaleModel(commentItem)

        viewModel.sharedPrefs.saveObject(model, "notification_rationale_with_content_bottom_sheet_model")

        // Replaces the events value with a navigation event whose reader arguments carry the
        // item's id, type and welrezoId.
        viewModel.events.value =
            RatingItem(
                ReaderArgs(
                    ContentPageContainerFragmentInternalParams(
                        contentItemId = viewModel.contentState.id,
                        contentItemType = viewModel.contentState.type,
                        welrezoId = viewModel.contentState.welrezoId
                    )
                )
            )
    }
}
