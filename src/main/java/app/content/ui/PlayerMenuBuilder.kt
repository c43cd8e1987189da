/*
 * Builds the player's contextual menu in a fixed order, with no header text. The order is:
 * favorite button, download entries, add-bookmark, optional rating, share, open content page, and
 * optional mark as finished. Unlike ContentItemMenuBuilder, it takes no injected main action and
 * has no remove-from-started entry. Rating, share and mark-as-finished are the factory's shared
 * lazy instances.
 */
package app.content.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type as ButtonType
import com.quadevo.voxa.compose.molecules.PlayerContextualMenuAction
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.offline.DownloadState

class PlayerMenuBuilder(
    private val factory: ContextualMenuFactory,
    private val item: ContentItem,
    private val state: DownloadState
) {

    suspend fun build(): ContextualMenuModel {
        val itemsList = SnapshotStateList<Any>()

        // A null favorite button aborts the build with IllegalArgumentException, so no partial
        // menu is ever returned.
        val mainActionModel = FavoriteButtonFactory.create(item, false)
            ?: throw IllegalArgumentException("Required value was null.".toString())
        itemsList.add(mainActionModel)

        val downloadButtons = factory.downloadIndicatorWithTextModelMapper.buildModels(
            DownloadIndicatorWithTextModelMapper.Location.CONTEXTUAL_MENU,
            item,
            state
        )
        itemsList.addAll(downloadButtons)

        // This entry carries the PlayerContextualMenuAction.OPEN_BOOKMARKS action.
        itemsList.add(
            IconWithTextButtonModel(
                R.drawable.ic_bookmark_add,
                StringResource(R.string.add_bookmark, null),
                ButtonType.HIGHLIGHTED,
                PlayerContextualMenuAction.OPEN_BOOKMARKS
            )
        )

        // The rating entry appears only when the factory's consumptionManager allows rating for
        // this item.
        if (factory.consumptionManager.canRate(item)) {
            itemsList.add(factory.leaveRatingAction.value)
        }

        itemsList.add(factory.shareAction.value)

        itemsList.add(
            IconWithTextButtonModel(
                R.drawable.ic_audio_playlist,
                StringResource(R.string.view_book_details, null),
                ButtonType.HIGHLIGHTED,
                PlayerContextualMenuAction.OPEN_CONTENT_PAGE
            )
        )

        // The mark-as-finished entry is added last and only when the item allows it.
        if (item.canBeMarkedAsFinished()) {
            itemsList.add(factory.markAsFinishedAction.value)
        }

        return ContextualMenuModel(null, itemsList)
    }
}
