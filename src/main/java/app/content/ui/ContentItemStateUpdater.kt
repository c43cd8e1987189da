package app.content.ui

import app.content.list.LibraryListSource
import app.content.list.ListSource
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.shared.utils.offline.DownloadState

/**
 * Refreshes only the download-related state of an existing holder. The badge, list item model and
 * finished caption keep their loaded values.
 */
class ContentItemStateUpdater(
    private val listSource: ListSource,
    private val viewModel: DownloadStatePresenter,
    private val model: ContentItemHolder,
    private val downloadState: DownloadState
) {
    suspend fun update() {
        // Must pick the location the same way as the loader, so refreshed indicators match the
        // initial ones.
        val displayType = if (listSource is LibraryListSource) {
            DownloadIndicatorWithTextModelMapper.Location.LIBRARY_LIST_ITEM
        } else {
            DownloadIndicatorWithTextModelMapper.Location.OTHER_LIST_ITEM
        }
        val newDownloadState =
            DownloadLabelLoader(displayType, viewModel, model.contentItem, downloadState).load()
        model.downloadCaption.value = newDownloadState.publicationCaption
        model.downloadIndicator.value = newDownloadState.indicatorModel

        val actions = model.actions
        // Actions are updated from their current value rather than rebuilt from the list source.
        actions.value = viewModel.actionsMapper.update(actions.value, model.contentItem, downloadState)
    }
}
