/*
 * Assembles the contextual menu for one content item as an ordered list of button and download
 * models, returned in a ContextualMenuModel without header text. The order is fixed: a
 * remove-from-started entry only inside a RootListScope, then the main action, the download
 * entries from the factory's mapper, an optional rating entry, share, and an optional
 * mark-as-finished entry. Rating, share and mark-as-finished come from the factory's lazy values,
 * so every menu built with the same factory shares those model instances.
 */
package app.content.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.compose.player.ScopeBase
import app.compose.player.RootListScope
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type as ButtonType
import com.quadevo.voxa.compose.molecules.ContentItemContextualMenuAction
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.offline.DownloadState

class ContentItemMenuBuilder(
    private val contentState: ScopeBase,
    private val mainAction: IconWithTextButtonModel?,
    private val factory: ContextualMenuFactory,
    private val item: ContentItem,
    private val state: DownloadState
) {

    suspend fun build(): ContextualMenuModel {
        // Compose observes a SnapshotStateList, so later edits to the items can trigger
        // recomposition of whatever renders this menu.
        val itemsList = SnapshotStateList<Any>()

        if (contentState is RootListScope) {
            itemsList.add(
                IconWithTextButtonModel(
                    R.drawable.ic_remove_from_started,
                    StringResource(R.string.remove_from_started_list_dialog_btn_remove, null),
                    ButtonType.HIGHLIGHTED,
                    ContentItemContextualMenuAction.REMOVE_FROM_STARTED_LIST
                )
            )
        }

        // A passed-in mainAction wins; otherwise the favorite button is built. If that also yields
        // null, requireNotNull throws IllegalArgumentException and no menu is returned.
        val mainActionItem = mainAction ?: FavoriteButtonFactory.create(item, false)
        requireNotNull(mainActionItem)
        itemsList.add(mainActionItem)

        val downloadButtons = factory.downloadIndicatorWithTextModelMapper.buildModels(
            DownloadIndicatorWithTextModelMapper.Location.CONTEXTUAL_MENU,
            item,
            state
        )
        // The download entries are added as one contiguous run. DownloadMenuItemInserter later
        // swaps them out at the position of the first one.
        itemsList.addAll(downloadButtons)

        if (factory.consumptionManager.canRate(item)) {
            itemsList.add(factory.leaveRatingAction.value)
        }

        itemsList.add(factory.shareAction.value)

        if (item.canBeMarkedAsFinished()) {
            itemsList.add(factory.markAsFinishedAction.value)
        }

        return ContextualMenuModel(null, itemsList)
    }
}
