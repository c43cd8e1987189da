package app.cache

import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.WelrezoContentSection
import java.util.concurrent.ConcurrentHashMap

/**
 * The first page of each recommendation ("welrezo") list, by scenario, kept for the app session;
 * logout clears it.
 */
class WelrezoMemoryCache {
    private val pages = ConcurrentHashMap<String, ContentItemList>()

    /** The home feed's recommendation sections by category filter, and when each was fetched. */
    val sectionsByCategory = ConcurrentHashMap<String, List<WelrezoContentSection>>()
    val cachedAtByCategory = ConcurrentHashMap<String, Long>()

    operator fun get(scenario: String): ContentItemList? = pages[scenario]

    operator fun set(scenario: String, page: ContentItemList) {
        pages[scenario] = page
    }

    fun clear() {
        pages.clear()
        sectionsByCategory.clear()
        cachedAtByCategory.clear()
    }
}
