/*
 * Resolves one stored stream entry's state with notify on, casting its stream URLs unchecked to a
 * string list.
 */
package app.ebook.offline

@Suppress("UNCHECKED_CAST")
suspend fun DownloadManager.resolveEntry(
    contentItemId: String,
    entry: Map.Entry<String, ExoDownloadStateWrapper>,
) = resolveStreamDownloadState(
    contentItemId = contentItemId,
    streamUrls = entry.value.streamUrls as List<String>,
    notify = true,
)
