package app.ui.fragment

import app.cache.VolatileMemoryCache
import com.quadevo.voxa.data.models.ContentItem

/**
 * A title tapped to open its page (the home feed's cards, a similar title): it is kept in the
 * memory cache, where the page it opens starts from it (ContentPageViewModel's init), before the
 * page loads it. Written from its callers (HomeActionHandler, ContentPageEventHandler).
 */
class ContentTracker(private val cache: VolatileMemoryCache) {
    fun trackClick(item: ContentItem) = cache.put(item)

    fun trackOpen(item: ContentItem) = cache.put(item)
}
