package app.download

import android.os.Handler
import android.os.Looper
import com.quadevo.voxa.data.models.ContentItem
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks the audiobook (ExoPlayer) downloads for their listeners. Listeners are held weakly and
 * called on the main thread.
 */
class ExoDownloadTracker {
    val listeners = CopyOnWriteArraySet<WeakReference<DownloadListener>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Tells the listeners that the item changed, e.g. once it is stored for offline use. */
    fun postOperation(contentItem: ContentItem) {
        mainHandler.post {
            listeners.forEach { it.get()?.onContentItemChanged(contentItem) }
        }
    }
}
