package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * The first page of each home tab's feed, by the tab's filter (HomeCategories.queryFilter), kept
 * for the app session: a tab shows it at once while its first page loads again.
 */
class FeedMemoryCache {
    val sections: MutableMap<String, List<Any?>> = ConcurrentHashMap()
}
