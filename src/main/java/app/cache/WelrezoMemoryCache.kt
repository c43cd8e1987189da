package app.cache

import com.quadevo.voxa.data.models.ContentItemList

/**
 * First pages of recommendation (welrezo) scenarios, kept in memory for the app session so a list
 * opened again shows at once; logout clears it.
 */
class WelrezoMemoryCache {
    private val pages = HashMap<String, ContentItemList>()

    operator fun get(scenario: String): ContentItemList? = synchronized(pages) { pages[scenario] }

    operator fun set(scenario: String, items: ContentItemList) {
        synchronized(pages) { pages[scenario] = items }
    }

    fun clear() = synchronized(pages) { pages.clear() }
}
