/*
 * Loads a content item's cover bitmap on the IO dispatcher and falls back to a placeholder built
 * from fallbackResId when that yields null. The chosen bitmap is stored in the service's artwork
 * cache under cacheKey and then handed to the notification's bitmap callback on the main
 * dispatcher.
 */
package app.player.internal

import android.graphics.Bitmap
import androidx.media3.ui.PlayerNotificationManager
import app.ui3.SerialEpisodeCoverLoader
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtworkLoadCoroutine(
    private val contentItem: ContentItem,
    private val playerService: PlayerService,
    private val cacheKey: String,
    private val fallbackResId: Int?,
    private val target: PlayerNotificationManager.BitmapCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded: Bitmap? = withContext(
            Dispatchers.IO,
            SerialEpisodeCoverLoader(playerService, contentItem, cacheKey, null) as suspend CoroutineScope.() -> Bitmap?,
        )
        val bitmap = loaded ?: PlayerNotificationProvider.createPlaceholderBitmap(fallbackResId, playerService)
        // When both the loader and the placeholder give null, nothing is cached and target is
        // never called.
        if (bitmap != null) {
            playerService.artworkCache.put(cacheKey, bitmap)
            withContext(Dispatchers.Main, BitmapDeliveryJob(target, bitmap, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
