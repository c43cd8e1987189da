/*
 * Deletes every downloaded item that has a chapter license expired at the current time. Each
 * expired item is removed from the download service and local storage on the IO dispatcher. After
 * that, DownloadRemover syncs the item through the content invalidation manager on the Main
 * dispatcher.
 */
package app.download

import logging.DebugLog
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExpiredDownloadsCleaner(
    private val downloadManager: OfflineDownloadManager,
) {
    suspend operator fun invoke() {
        // One timestamp is used for both queries, so the check and the item list agree on what
        // counts as expired.
        val nowMillis = System.currentTimeMillis()
        // A cheap existence check skips loading items when nothing has expired.
        val hasExpired = downloadManager.contentItemRoomStore.database.chapterDao().hasExpiredChapterLicenses(nowMillis)
        if (!hasExpired) return

        val expiredItems = downloadManager.contentItemRoomStore.getContentItemsWithExpiredChapterLicenses(nowMillis)
        if (expiredItems.isNullOrEmpty()) return

        DebugLog.log("Removing downloaded items with expired licenses.")
        Bugsnag.leaveBreadcrumb(
            "exoplayer_remove_expired_downloads",
            mapOf("count" to expiredItems.size),
            BreadcrumbType.MANUAL,
        )

        // Items are handled one at a time. Removal errors are only logged by ErrorLogger, so one
        // failing item does not stop the rest.
        for (item in expiredItems) {
            DebugLog.log("Removing expired download for item: ${item.title}")
            withContext(Dispatchers.IO) {
                DownloadRemovalTask(
                    downloadManager,
                    item,
                    ErrorLogger,
                )()
            }
            withContext(Dispatchers.Main) {
                DownloadRemover(
                    downloadManager,
                    item,
                )()
            }
        }
    }
}
