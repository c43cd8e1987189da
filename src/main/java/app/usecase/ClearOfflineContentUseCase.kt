/*
 * Removes one content item's offline record by deleting its stored row by id, blanking the offline
 * fields on the item and on each of its chapters, handing the item to the syncer, and then
 * emitting a download-state event set to false. Any throwable becomes a generic error result
 * instead of escaping.
 */
package app.usecase

import android.content.Context
import app.offline.OfflineMetadataRepository
import app.sync.ContentItemDownloadStateChanged
import app.sync.ContentItemSyncer
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult

class ClearOfflineContentUseCase(
    appContext: Context,
    private val contentItemRoomStore: OfflineMetadataRepository,
    private val contentInvalidationManager: ContentItemSyncer
) : SuspendUseCase<ContentItem, Unit>() {

  override suspend fun execute(params: ContentItem): UseCaseResult<Unit> {
    return clearOfflineContent(params)
  }

  suspend fun clearOfflineContent(contentItem: ContentItem): UseCaseResult<Unit> {
    return try {
      contentItemRoomStore.database.contentItemDao().deleteContentItem(contentItem.id)
      contentItem.clearOfflineMetadataFields()
      contentItem.chapterList?.chapters?.forEach {
        it.clearOfflineMetadataFields()
      }
      // The item and its chapters are already cleared at this point, so both the sync and the
      // event after it see the cleared fields.
      contentInvalidationManager.sync(contentItem)
      contentInvalidationManager.events.emit(
          ContentItemDownloadStateChanged(contentItem.id, false)
      )
      UseCaseResult.Success(Unit)
    } catch (t: Throwable) {
      UseCaseResult.Error.GenericError(t)
    }
  }
}
