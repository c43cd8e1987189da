/*
 * Works out the two download fields shown for one item: the indicator model and an optional expiry
 * caption. The work runs on Dispatchers.Default, off the caller's thread. ContentItemStateLoader
 * calls it when a row is first built, and ContentItemStateUpdater calls it again when the state
 * changes.
 */
package app.content.ui

import app.network.PluralText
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
    suspend fun load(): DownloadRelatedFields = withContext(Dispatchers.Default) {
        // Only the first built model is kept. An empty list gives a null indicator.
        val indicatorModel = viewModel.downloadIndicatorWithTextModelMapper.buildModels(location, item, downloadState)
            .getOrNull(0)
        var downloadExpiresOn: StringResource? = null
        // An expiry caption appears only for completed downloads, with or without errors. It
        // stays null otherwise, or when the licence's remaining days are unknown.
        if (downloadState in setOf(DownloadState.COMPLETED_WITH_SUCCESS, DownloadState.COMPLETED_WITH_ERRORS)) {
            // The remaining days are converted to Int for the plural. A value of 3 picks the days
            // plural for 3 inside download_expires_in.
            viewModel.downloadStateMapper.getLicenseRemainingDays(item)?.let {
                downloadExpiresOn = StringResource(
                    R.string.download_expires_in,
                    listOf(PluralText(R.plurals.days, it.toInt()))
                )
            }
        }
        DownloadRelatedFields(indicatorModel, downloadExpiresOn)
    }
}
