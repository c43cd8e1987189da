package app.shared

import java.io.File
import org.readium.r2.lcp.license.model.components.lcp.Rights

/**
 * Hands a finished ebook download on to its onSuccess (DownloadSessionContinuation's call:
 * EbookDownloadManager.downloadItem's onReady, which gets the stored file and the licence's
 * rights). Written from that call; [kind] 1 is the one case it makes.
 */
class SuccessForwarder(
    private val onSuccess: suspend () -> Unit,
    private val kind: Int,
) : suspend (File, Rights?) -> Unit {
    override suspend fun invoke(file: File, rights: Rights?) {
        onSuccess()
    }
}
