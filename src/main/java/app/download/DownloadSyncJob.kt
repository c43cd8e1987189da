/*
 * Loads each stored download from the tracker's index into the tracker, logs them, then signals
 * the update on the main thread.
 */
package app.download

import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadSyncJob(private val manager: ExoDownloadTracker) {
   suspend fun run() {
      // The cast throws if the index is not a DefaultDownloadIndex.
      val index = manager.downloadIndex as DefaultDownloadIndex

      index.getDownloads().use { downloadCursor ->
         while (downloadCursor.moveToNext()) {
            val download = downloadCursor.download
            manager.registerDownload(download)
         }

         manager.logDownloads(true)
      }

      withContext(Dispatchers.Main) {
         DownloadsUpdatedNotifier(manager, null).invoke(this, null)
      }
   }
}
