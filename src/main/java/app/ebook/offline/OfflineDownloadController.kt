/*
 * Checks free space for offline downloads and shows the storage warning dialog. For an ebook, it
 * first fetches a licence and reads the publication size from it. Space check results reach weakly
 * held listeners through a main-thread handler. requestEbookLicense runs the use case, passes a
 * success to parseLinks on a background dispatcher, and then comes back to the main thread for
 * showStorageErrorDialog. Failures end in the caller's showError callback.
 */
package app.ebook.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import app.usecase.FetchContentUseCase2
import app.usecase.GetEbookLicenseRequest
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.offline.Scope
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog

/**
 * Gives no threading guarantee for its callers; only listener calls and the dialog are moved to
 * the main thread.
 */
class OfflineDownloadController constructor(
    private val appContext: Context,
    private val getEbookLicenseUseCase: FetchContentUseCase2,
) {
    /**
     * Used so storage check callbacks run on the main thread whatever thread called
     * checkStorageSpace.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** Held weakly: a listener gets results only while something else keeps it. */
    val listeners = CopyOnWriteArraySet<WeakReference<DownloadStorageListener>>()

    /**
     * Compares the directory's usable bytes against requiredSpace; the result goes back to the
     * caller and is also posted to listeners.
     */
    fun checkStorageSpace(
        scope: Scope,
        targetDirectory: File,
        requiredSpace: Long,
        userInitiated: Boolean
    ): Boolean {
        var hasSpace = true

        // Bytes the current process may write on that volume; this is 0 if the path can't be read.
        val availableSpace = targetDirectory.usableSpace

        DebugLog.log()
        // Exactly equal space passes; only strictly less fails.
        if (availableSpace < requiredSpace) {
            DebugLog.error()
            hasSpace = false
        }

        // Listeners are informed of the check result on the main thread: enough space, or not
        // enough for a download the user asked for or not
        mainHandler.post {
            listeners.forEach {
                if (hasSpace) it.get()?.onStorageCheck(scope) else it.get()?.onStorageResult(scope, userInitiated)
            }
        }
        // Returned before the posted listener calls run, so callers see the result first.
        return hasSpace
    }

    /**
     * Builds a storage-full alert naming the content type and its formatted size; Cancel calls
     * showError.
     */
    fun showStorageErrorDialog(
        ebookSize: Long,
        contentType: ContentType,
        showAlertDialog: (AlertDialogConfig) -> Unit,
        showError: () -> Unit
    ) {
        val contentTypeString = when (contentType) {
            ContentType.AUDIOBOOK -> StringResource(R.string.phrase_lowercase_audio_book)
            ContentType.EBOOK -> StringResource(R.string.phrase_lowercase_e_book)
            else -> return showError()
        }
        // Formats the size for the device locale, for example a few million bytes as a megabyte
        // figure.
        val sizeString = Formatter.formatFileSize(appContext, ebookSize)
        showAlertDialog(
            AlertDialogConfig(
                title = StringResource(R.string.phrase_device_storage_full_exclamation),
                message = StringResource(
                    R.string.sentence_x_TYPE_can_take_up_to_X_of_your_devices_memory_to_download,
                    args = listOf(
                        contentTypeString,
                        sizeString
                    )
                ),
                positiveButtonRes = R.string.word_continue,
                negativeButtonRes = R.string.cancel,
                onNegativeClick = { showError() }
            )
        )
    }

    /**
     * Must be called with an ebook; the licence response decides whether the dialog or the error
     * is shown.
     */
    suspend fun requestEbookLicense(
        contentItem: ContentItem,
        showAlertDialog: (AlertDialogConfig) -> Unit,
        showError: () -> Unit
    ) {
        // Throws IllegalArgumentException for any other type, before any request is made.
        require(contentItem.type == ContentType.EBOOK)

        val ebookLicenseUseCaseResult =
            getEbookLicenseUseCase.run(
                GetEbookLicenseRequest(
                    contentItem.id,
                    contentItem.welrezoId,
                    false,
                ),
            )

        val body =
            when (ebookLicenseUseCaseResult) {
                is UseCaseResult.Success<*> -> ebookLicenseUseCaseResult
                is UseCaseResult.Error -> {
                    // No-connectivity errors are expected and not reported, but the user still
                    // sees the error.
                    if (ebookLicenseUseCaseResult !is UseCaseResult.Error.NoInternetConnectivityError) {
                        Bugsnag.notify(Exception(ebookLicenseUseCaseResult.toString()))
                    }
                    return showError()
                }
                else -> return
            }

        // JSON parsing runs off the main thread; parseLinks moves back to Main itself to show the
        // dialog.
        withContext(Dispatchers.Default) {
            parseLinks(body, showError, showAlertDialog)
        }
    }
}
