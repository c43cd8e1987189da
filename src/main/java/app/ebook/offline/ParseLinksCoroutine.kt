/*
 * Reads an ebook licence response as JSON and finds the link whose rel is publication. Its length
 * is passed to the storage dialog on the main thread. If there is no links array or no publication
 * link, or if parsing fails, showError is called, and exceptions are also reported.
 */
package app.ebook.offline

import app.ui.fragment.AlertDialogConfig
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import org.readium.r2.shared.extensions.toList

suspend fun OfflineDownloadController.parseLinks(
    body: UseCaseResult<*>,
    showError: () -> Unit,
    showAlertDialog: (AlertDialogConfig) -> Unit,
) {
    try {
        // A non-success result or a missing licence body throws here, so it gets reported and then
        // shown as an error.
        val data = ((body as UseCaseResult.Success<*>).data as ResponseBody).bytes()
        val json = JSONObject(String(data, Charsets.UTF_8))
        // The first map entry whose rel equals publication wins; entries that are not maps are
        // skipped.
        json.optJSONArray("links")
            ?.toList()
            ?.let { links ->
                @Suppress("UNCHECKED_CAST")
                links.filterIsInstance<HashMap<String, Any>>()
                    .find { it["rel"] == "publication" }
            }
            ?.let { publicationLink ->
                val publicationJson = JSONObject(publicationLink)
                // A missing or non-numeric length gives 0, and the dialog is still shown with that
                // size.
                val ebookSize = publicationJson.optLong("length")
                // The dialog shows UI, so it runs on Main even though parsing ran on the caller's
                // dispatcher.
                withContext(Dispatchers.Main) {
                    showStorageErrorDialog(
                        ebookSize,
                        ContentType.EBOOK,
                        showAlertDialog,
                        showError
                    )
                }
            }
            ?: showError()
    } catch (e: Exception) {
        // Catches cast, I/O and JSON errors alike; each is reported once before the error is
        // shown.
        Bugsnag.notify(e)
        showError()
    }
}
