/*
 * Wipes every download. It clears the in-memory exo and readium state maps, the offline metadata
 * tables, both download helpers' stores and the downloaded-images folder, in that order, inside
 * one try. A throw stops the remaining steps and returns a generic error. clearIfForcedLogout runs
 * the wipe only when the given user differs from the stored most-recent force-logged-out user id.
 */
package app.usecase

import android.content.Context
import app.download.OfflineDownloadManager
import app.ebook.offline.DownloadManager
import logging.DebugLog
import app.offline.OfflineMetadataRepository
import app.offline2.EbookDownloadManager
import app.persistence.SharedPrefsPersistence
import kotlinx.coroutines.Dispatchers
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.withContext
import java.io.File

class RemoveAllDownloadsUseCase(
  val appContext: Context,
  private val contentItemRoomStore: OfflineMetadataRepository,
  private val exoDownloadHelper: OfflineDownloadManager,
  private val readiumDownloadHelper: EbookDownloadManager,
  private val downloadStateMapper: DownloadManager,
  private val sharedPrefsPersistence: SharedPrefsPersistence
): SuspendUseCase<Unit, Unit>() {

  /**
   * A forced logout keeps the downloads (LogoutUseCase): they stay only when this user is the one
   * most recently force-logged-out; any other user signing in has them wiped.
   */
  suspend fun clearIfForcedLogout(userId: String) {
    val mostRecentUserId = sharedPrefsPersistence.getMostRecentForceLoggedOutUserId()
    if (mostRecentUserId != userId) {
      // Any failure is swallowed and the result is not used
      runCatching {
        DebugLog.d()
        removeAllDownloads()
      }
    }
  }

  override suspend fun execute(params: Unit): UseCaseResult<Unit> {
    return removeAllDownloads()
  }

  suspend fun removeAllDownloads(): UseCaseResult<Unit> {
    return try {
      downloadStateMapper.exoStates.clear()
      downloadStateMapper.readiumStates.clear()
      // Table clearing, readium removal and image deletion are switched to the IO dispatcher. The
      // exo helper's removal runs on the caller's context.
      withContext(Dispatchers.IO) { contentItemRoomStore.clearAllTables() }
      exoDownloadHelper.removeAllDownloads()
      withContext(Dispatchers.IO) {
        readiumDownloadHelper.removeAllDownloads()
      }
      withContext(Dispatchers.IO) {
        // deleteRecursively reports failure by returning false rather than throwing, so a partly
        // deleted folder still ends in Success.
        File(appContext.filesDir.toString() + File.separator + "voxa_downloaded_images").deleteRecursively()
      }
      UseCaseResult.Success(Unit)
    } catch (t: Throwable) {
      UseCaseResult.Error.GenericError(t)
    }
  }
}
