package app.library.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

/**
 * Page-by-page loading of a My Library list (LibraryFragment starts it, loadLibraryItems reports
 * each page): one page at a time; a page shorter than [pageSize] ends the list. A refresh, or a
 * pending refresh (pendingRefresh, set when the profile changes), starts over from page 1 and
 * cancels the page still loading.
 */
class LibraryPageLoader(private val pageSize: Int, private val loadPage: (Int) -> Job) {
    private var started = false
    private var pageJob: Job? = null
    private var loading by mutableStateOf(false)
    private var nextPage = 1
    private var endReached = false

    /** Set to have the list load again from page 1 the next time its screen starts it. */
    val pendingRefresh = AtomicBoolean(false)

    fun isStarted(): Boolean = started && !pendingRefresh.get()

    fun start() {
        started = true
        refresh()
    }

    /** Starts over from page 1. */
    fun refresh() {
        pendingRefresh.set(false)
        pageJob?.cancel()
        nextPage = 1
        endReached = false
        loading = false
        loadNextPage()
    }

    fun loadNextPage() {
        if (loading || endReached) return
        loading = true
        pageJob = loadPage(nextPage)
    }

    fun hasNextPage(): Boolean = !endReached

    /** True while a page loads (Compose state, so the screen follows it). */
    fun isLoading(): Boolean = loading

    /** The page just loaded held [count] items. */
    fun onItemsLoaded(count: Int) {
        nextPage++
        if (count < pageSize) endReached = true
    }

    /** The running page load is over, whether it succeeded or not. */
    fun complete() {
        loading = false
    }
}
