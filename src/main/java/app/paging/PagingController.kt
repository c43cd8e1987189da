package app.paging

/**
 * Page-by-page loading for a list screen. One page loads at a time; a page that comes back empty
 * ends the list, until the first page is loaded again.
 */
class PagingController {
    private var listener: CouponsViewModelContract? = null
    private var loading = false
    private var nextPage = 1
    private var endReached = false

    /** The model to drive; set it back to null when the model is cleared. */
    fun setListener(listener: CouponsViewModelContract?) {
        this.listener = listener
    }

    fun isLoading(): Boolean = loading

    /** Starts over: the loaded items are dropped and page 1 is requested. */
    fun loadFirstPage() {
        nextPage = 1
        endReached = false
        listener?.clearItems()
        loadNextPage()
    }

    /** Requests the next page, unless a page is loading or the list has ended. */
    fun loadNextPage() {
        val listener = listener ?: return
        if (loading || endReached) return
        loading = true
        listener.setLoading(true)
        listener.loadPage(nextPage)
    }

    /** False once a page came back empty, until the first page is loaded again. */
    fun hasNextPage(): Boolean = !endReached

    /** Loads the first page when nothing is loaded and no load is running; loaded items stay. */
    fun refresh() {
        if (listener?.items == null && !loading) {
            loadFirstPage()
        }
    }

    /** The screen's first load (the coupons screen, once its content is set). */
    fun start() = refresh()

    /** A failed page asked again (the no-internet state's retry). */
    fun retry() = loadNextPage()

    /** Starts over even when items are loaded (after a profile switch, for instance). */
    fun reset() {
        loading = false
        loadFirstPage()
    }

    /** The page just loaded held [count] items; an empty page ends the list. */
    fun onPageLoaded(count: Int) {
        if (count > 0) nextPage++ else endReached = true
    }

    /** The running page load is over, whether it succeeded or not. */
    fun finishLoading() {
        loading = false
        listener?.setLoading(false)
    }
}
