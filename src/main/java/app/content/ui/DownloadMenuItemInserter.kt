/*
 * Rebuilds an existing menu so that its download entries reflect a new download state, and leaves
 * the other entries as they are. It finds the first download entry, removes every download entry,
 * and inserts freshly mapped ones at that first position. It returns a new model with the same
 * header text, or null when there is no menu or no download entry.
 */
package app.content.ui

import app.download.indicator.DownloadIndicatorWithTextModel
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.offline.DownloadState

class DownloadMenuItemInserter(
    private val menuModel: ContextualMenuModel?,
    private val factory: ContextualMenuFactory,
    private val item: ContentItem,
    private val state: DownloadState
) {

    suspend fun insert(): ContextualMenuModel? {
        if (menuModel == null) {
            return null
        }
        // shareIndex ends up holding the index of the first DownloadIndicatorWithTextModel, or -1
        // if there is none.
        var shareIndex = -1
        // Works on a copy, so the passed-in model's items are never changed.
        val modifiedList = ArrayList(menuModel.items)
        for (index in modifiedList.indices) {
            val uiModel = modifiedList[index]
            if (uiModel is DownloadIndicatorWithTextModel) {
                shareIndex = index
                break
            }
        }
        if (shareIndex < 0) {
            return null
        }
        // Drop the current download entries; fresh ones go in at the same position
        modifiedList.removeAll { it is DownloadIndicatorWithTextModel }
        val buttons = factory.downloadIndicatorWithTextModelMapper.buildModels(
            DownloadIndicatorWithTextModelMapper.Location.CONTEXTUAL_MENU,
            item,
            state
        )
        // No entry before the first download entry is removed, so this index is always within
        // range. For example, [fav, dl, dl, share] gives index 1, shrinks to [fav, share], and the
        // new buttons land at 1.
        modifiedList.addAll(shareIndex, buttons)
        // The new model starts with a null header state; the old model's header state is not
        // carried over.
        return ContextualMenuModel(menuModel.headerText, modifiedList)
    }
}
