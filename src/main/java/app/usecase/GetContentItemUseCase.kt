/*
 * Loads a content item, stamps it with the request's welrezoId and mirrors it into the offline
 * store. With saveToLocal set, it downloads the default image, creates the local record, hands the
 * item to the download tracker and returns. Otherwise it updates the local record, attaches stored
 * chapter license URLs and saves the consumed seconds. A remote failure falls back to the stored
 * copy only when saveToLocal is false.
 */
package app.usecase

import android.net.Uri
import app.auth.AppContextHolder
import app.auth.GenericRetrofitAPI
import app.data.content.ContentRepository
import app.download.ExoDownloadTracker
import app.offline.OfflineMetadataRepository
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.getDefaultImageUrl
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import logging.DebugLog
import okhttp3.ResponseBody
import okio.Buffer
import java.io.File
import java.io.FileOutputStream

class GetContentItemUseCase(val contentRepository: ContentRepository, val contentItemRoomStore: OfflineMetadataRepository, val retrofitFileDownloader: AppContextHolder, val genericRetrofitAPI: GenericRetrofitAPI, val exoDownloadTracker: ExoDownloadTracker, val sharedPrefsPersistence: SharedPrefsPersistence) : SuspendUseCase<RequestWrapper, ContentItem>() {

    override suspend fun execute(input: RequestWrapper): UseCaseResult<ContentItem> {
        try {
            var item : ContentItem = contentRepository.fetchItem(input.contentItemType, input.entityId)
            // This is set before any sync, so the stored copy keeps the request's welrezoId.
            item.welrezoId = input.welrezoId

            DebugLog.log()
            if (input.saveToLocal) {
                // A failed download throws, so the item is neither stored nor tracked, and the
                // error result is returned instead.
                downloadDefaultImage(item)
                contentItemRoomStore.syncContentItem(item, SyncWithLocalMode.CREATE)

                exoDownloadTracker.postOperation(item)
                // Returns before the license URL merge and the consumed-seconds save below.
                return UseCaseResult.Success(item)
            }
            else {
                contentItemRoomStore.syncContentItem(item, SyncWithLocalMode.UPDATE)
            }

            // Ids to look up are the item's own id plus every chapter's non-null resourceId. For
            // example, item 5 with chapter resourceIds 7, 7 and null gives [5, 7, 7], deduplicated
            // to [5, 7] before the query.
            val chapterResourceIds = mutableListOf(item.id).apply {
                item.chapterList?.chapters?.mapNotNull { it.resourceId }?.let(::addAll)
            }
            val licenseUrlsByChapterId =
                contentItemRoomStore.getChapterLicenseUrls(chapterResourceIds.distinct().toTypedArray())
            licenseUrlsByChapterId.entries.forEach {
                // Each key is matched against chapter ids, and keys with no matching chapter are
                // skipped.
                item.chapterList?.chapters?.find { ch -> ch.id == (it.key.toInt()) }
                    ?.apply {
                        licenseUrl = it.value
                        DebugLog.log(it.key.toString())
                    }
            }

            // Stored only when the fetched item carries the value; otherwise the saved figure is
            // left as it was.
            item.consumedSecondsOfSubscriptionCycle?.let { sharedPrefsPersistence.saveInt(it.toInt(), "consumed_seconds_of_subscription_cycle") }

            return UseCaseResult.Success(item)
        } catch (error: Throwable) {
            logError(error)
            // 1. Use local item
            // 2. Use remote error - to give user feedback when
            // there is a valid offline item or not
            if (input.saveToLocal) {
                // When saving was requested, a stored copy does not hide the failure.
                return toUseCaseError(error)
            }

            val localItem = contentItemRoomStore.getContentItem(input.entityId)
            if (localItem != null) {
                return UseCaseResult.Success(localItem)
            }
            else {
                return toUseCaseError(error)
            }
        }
    }

    /**
     * Returns without change when the item has no image map, no default image URL, or a URL
     * without a last path segment. savedImageFileName is set only after the whole body is written.
     */
    suspend fun downloadDefaultImage(contentItem: ContentItem) {
        val imageMap = contentItem.image ?: return
        val imgUrlToDownload  = imageMap.getDefaultImageUrl() ?: return
        DebugLog.log()
        val imgUri = Uri.parse(imgUrlToDownload)
        val imgName = imgUri.lastPathSegment ?: return
        var isSuccess = false
            // This call is outside the try blocks, so its failure propagates to the caller.
            val body: ResponseBody = genericRetrofitAPI.downloadImage(imgUrlToDownload)
        DebugLog.log()

            val outputDirectory = File(retrofitFileDownloader.context.getFilesDir().toString() + File.separator + "voxa_downloaded_images")
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs()
            }
            // The file is named after the URL's last path segment, so a path ending in
            // /covers/a.jpg saves as a.jpg, replacing any earlier file of that name.
            val imagePath = File(outputDirectory, imgName)
            if (imagePath.exists()) {
                imagePath.delete()
            }

            var outputStream: FileOutputStream? = null
            var br: Buffer? = null

            // Any failure, including while closing the streams, marks the download as failed
            try {
                try {
                    val fileReader = ByteArray(4096)
                    val fileSize = body.contentLength()

                    br = body.source().buffer
                    outputStream = FileOutputStream(imagePath)

                    // Copies the body in 4096-byte chunks until read returns -1 at the end of the
                    // stream.
                    while (true) {
                        val read: Int = br.read(fileReader)
                        if (read == -1) {
                            break
                        }
                        outputStream.write(fileReader, 0, read)
                        DebugLog.log()
                    }
                    outputStream.flush()

                    isSuccess = true
                } catch (e: Throwable) {
                    isSuccess = false
                } finally {
                    if (br != null) {
                        br.close()
                    }

                    if (outputStream != null) {
                        outputStream.close()
                    }
                }
            } catch (e: Throwable) {
                isSuccess = false
            }

        DebugLog.log()
            // Throws IllegalArgumentException on a failed write, which execute catches.
            require(isSuccess)
            contentItem.savedImageFileName = (imgName)
    }
}
