package app.download.indicator

import app.download.ExoDownloadTracker
import app.ebook.offline.DownloadManager
import app.offline2.EbookDownloadManager
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the two progress sources and the license lookup that DownloadIndicatorModelsBuilder reads.
 * Parameter order (tracker, ebook helper, state mapper) differs from field order; callers must
 * follow this order. (Kotlin, so that Kotlin callers can call buildModels as a suspending function.)
 */
class DownloadIndicatorMapper(
    @JvmField val exoDownloadTracker: ExoDownloadTracker,
    @JvmField val readiumDownloadHelper: EbookDownloadManager,
    @JvmField val downloadStateMapper: DownloadManager,
) {
    /**
     * The rows are built on Dispatchers.Default by DownloadIndicatorModelsBuilder, the compiled
     * block, which never suspends; the result is its list of rows.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun buildModels(
        location: DownloadIndicatorWithTextModelMapper.Location,
        item: ContentItem,
        downloadState: DownloadState,
    ): List<DownloadIndicatorWithTextModel> = withContext(Dispatchers.Default) {
        DownloadIndicatorModelsBuilder(item, this@DownloadIndicatorMapper, location, downloadState, null)
            .invoke(this, null) as List<DownloadIndicatorWithTextModel>
    }
}
