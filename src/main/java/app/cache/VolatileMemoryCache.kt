package app.cache

import app.diagnostics3.LoadErrorEvent
import com.quadevo.voxa.data.models.ChapterWithDRMToken
import com.quadevo.voxa.data.models.ContentItem
import java.util.concurrent.ConcurrentHashMap

/** State kept in memory for the app session only; a restart clears it. */
class VolatileMemoryCache {
    /** Playback load errors of this session, oldest first. */
    val playbackLoadErrors = ArrayList<LoadErrorEvent>()

    /** Downloads whose removal is still pending. */
    var remainingDownloadRemovals = 0

    /** DRM tokens fetched for chapter streams this session, newest last (MediaItemBuilder). */
    val chapterTokens = ArrayList<ChapterWithDRMToken>()

    private val contentItems = ConcurrentHashMap<String, ContentItem>()

    /** Keeps the item for the player service, which is started with its id only. */
    fun put(item: ContentItem) {
        contentItems[item.id] = item
    }

    fun getById(id: String): ContentItem? = contentItems[id]
}
