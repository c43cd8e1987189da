package app.download.indicator

import android.content.Context
import com.quadevo.voxa.data.models.ContentItem
import java.io.File

/**
 * Path of a cover saved under [fileName] in the app's "voxa_downloaded_images" directory, where
 * GetContentItemUseCase.downloadDefaultImage saves a downloaded item's default image (and
 * RemoveAllDownloadsUseCase deletes it).
 */
fun Context.resolveSavedImagePath(fileName: String): String =
    filesDir.toString() + File.separator + "voxa_downloaded_images" + File.separator + fileName

/**
 * The saved cover of this item ([episodeId] is its own id) or of its serial episode [episodeId];
 * null when that one has no saved image (or there is no such episode).
 */
fun ContentItem.contentImageFile(context: Context, episodeId: String? = id): File? {
    val fileName = if (episodeId == id) savedImageFileName
    else episodeId?.let { serialEpisodesContentItems?.get(it) }?.savedImageFileName
    return fileName?.let { File(context.resolveSavedImagePath(it)) }
}
