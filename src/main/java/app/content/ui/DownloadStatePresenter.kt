/*
 * Updates a DetailedContentItemModel's download UI, either fully off the main thread or by
 * progress alone. refreshDownloadState passes the model, the new DownloadState and this presenter
 * to ContentItemStateUpdater, which reaches every collaborator through it. updateProgressFraction
 * writes a fraction straight into the menu and indicator already on the model.
 */
package app.content.ui

import app.compose.player.ScopeBase
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.InProgressState
import app.ebook.offline.DownloadManager
import app.time.DateFormatter
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import visits.VisitTracker

/**
 * Builds and updates the per-item download UI state. Every collaborator is required.
 */
class DownloadStatePresenter(
    @JvmField val iconWithTextButtonModelMapper: FavoriteButtonFactory,
    @JvmField val downloadIndicatorWithTextModelMapper: DownloadIndicatorMapper,
    @JvmField val downloadStateMapper: DownloadManager,
    @JvmField val contextualMenuModelMapper: ContextualMenuFactory,
    @JvmField val consumptionProgressModelMapper: ConsumptionProgressMapper,
    @JvmField val dateFormatter: DateFormatter,
    @JvmField val consumptionManager: VisitTracker,
) {

    /**
     * The work runs in ContentItemStateUpdater on the IO dispatcher.
     */
    suspend fun refreshDownloadState(
        contentItemModel: DetailedContentItemModel,
        downloadState: DownloadState,
        context: ScopeBase,
    ) {
        // The caller suspends until the whole update has finished on IO.
        withContext(Dispatchers.IO) {
            // this@DownloadStatePresenter names the presenter, not the coroutine scope that
            // withContext provides.
            ContentItemStateUpdater(context, this@DownloadStatePresenter, contentItemModel, downloadState).update()
        }
    }

    fun updateProgressFraction(contentItemModel: DetailedContentItemModel, progressFraction: Float) {
        // This is null when the item has no menu yet; then only the indicator below is updated.
        val menuModel = contentItemModel.contextualMenuModel.value as ContextualMenuModel?
        if (menuModel != null) {
            ContextualMenuFactory.updateDownloadProgress(menuModel, progressFraction)
        }
        // Progress is written only while the indicator's state is InProgressState; any other
        // state, or no indicator at all, is left unchanged.
        val indicatorModel = contentItemModel.downloadIndicatorWithTextModel.value as DownloadIndicatorWithTextModel?
        (indicatorModel?.downloadIndicatorState as? InProgressState)?.progress = progressFraction
    }
}
