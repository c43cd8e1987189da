/*
 * Used as the success callback of a fetch. It removes the item's downloads and local offline data
 * on the IO dispatcher, then calls onSuccess back on the caller's context.
 */
package app.download

import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadButtonHandler(
    private val downloadManager: OfflineDownloadManager,
    private val onSuccess: suspend () -> Unit,
    private val onError: (Int) -> Unit,
) : suspend (ContentItem) -> Unit {
    override suspend fun invoke(item: ContentItem) {
        withContext(Dispatchers.IO) {
            DownloadRemovalTask(
                downloadManager,
                item,
                { exception ->
                    ErrorLogger(exception)
                    onError(2132017793)
                },
            )()
        }
        // This also runs when the removal reported an error, because DownloadRemovalTask catches
        // its own exceptions and passes them to the lambda above.
        onSuccess()
    }

}
