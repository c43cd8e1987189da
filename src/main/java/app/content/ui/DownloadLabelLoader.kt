package app.content.ui

import app.network.PluralFormat
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadLabelLoader(
    private val location: DownloadIndicatorWithTextModelMapper.Location,
    private val viewModel: DownloadStatePresenter,
    private val item: ContentItem,
    private val downloadState: DownloadState
) {
    /**
     * Mapping runs on Dispatchers.Default, off the caller's thread. Only the first built indicator
     * model is kept, or null if none.
     */
    suspend fun load(): DownloadPublisherContentItemRelatedState = withContext(Dispatchers.Default) {
        val indicatorModel = viewModel.downloadIndicatorMapper.buildModels(location, item, downloadState)
            .getOrNull(0)
        var publicationCaption: StringResource? = null
        // A progress caption appears only for completed downloads, with or without errors. It
        // stays null otherwise, or when no progress is known.
        if (downloadState in setOf(DownloadState.COMPLETED_WITH_SUCCESS, DownloadState.COMPLETED_WITH_ERRORS)) {
            viewModel.downloadStateMapper.downloadProgress(item)?.let {
                publicationCaption = StringResource(
                    R.string.episode_progress_number_percents,
                    listOf(PluralFormat(R.plurals.procent_complete, it.toInt()))
                )
            }
        }
        DownloadPublisherContentItemRelatedState(indicatorModel, publicationCaption)
    }
}
