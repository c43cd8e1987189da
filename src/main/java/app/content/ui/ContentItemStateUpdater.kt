/*
 * Refreshes an existing DetailedContentItemModel after its download state changes. It recomputes
 * the expiry caption and the indicator through DownloadLabelLoader, then writes them into the
 * model's Compose state so observers see the new values. The menu is updated in place from its
 * current value rather than rebuilt from the item.
 */
package app.content.ui

import app.compose.player.ListScope
import app.compose.player.ScopeBase
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.shared.utils.offline.DownloadState

class ContentItemStateUpdater(
    private val listSource: ScopeBase,
    private val viewModel: DownloadStatePresenter,
    private val model: DetailedContentItemModel,
    private val downloadState: DownloadState
) {
    suspend fun update() {
        // This uses the same scope-to-location rule as ContentItemStateLoader.
        val displayType = if (listSource is ListScope) {
            DownloadIndicatorWithTextModelMapper.Location.LIBRARY_LIST_ITEM
        } else {
            DownloadIndicatorWithTextModelMapper.Location.OTHER_LIST_ITEM
        }
        val newDownloadState =
            DownloadLabelLoader(displayType, viewModel, model.contentItem, downloadState).load()
        model.downloadExpiresOn.value = newDownloadState.downloadExpiresOn
        model.downloadIndicatorWithTextModel.value = newDownloadState.downloadIndicatorWithTextModel

        val actions = model.contextualMenuModel
        // The current menu value goes through DownloadMenuItemInserter, and its result replaces
        // the stored menu.
        actions.value = DownloadMenuItemInserter(actions.value, viewModel.contextualMenuModelMapper, model.contentItem, downloadState).insert()
    }
}
