/*
 * Two ways into resolveStreamDownloadState with notify on: one for a single content item, and one
 * for every entry in exoStates.
 */
package app.ebook.offline

import com.quadevo.voxa.data.models.ContentItem

suspend fun DownloadManager.resolveContentItemState(
    contentItem: ContentItem,
    streamUrls: List<String>,
) = resolveStreamDownloadState(
    contentItemId = contentItem.id,
    streamUrls = streamUrls,
    notify = true,
)

suspend fun DownloadManager.forEachEntry() {
    // Entries are handled in sequence; each resolve suspends until it finishes before the next
    // starts.
    exoStates.forEach { entry -> resolveEntry(entry.key, entry) }
}
