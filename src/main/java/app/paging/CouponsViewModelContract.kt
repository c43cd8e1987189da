package app.paging

/**
 * What a PagingController drives: a screen model that loads its list page by page (coupons,
 * category sections, section items, ratings).
 */
interface CouponsViewModelContract {
    /** The items loaded so far, or null before the first page (or after clearItems). */
    val items: List<*>?

    /**
     * Loads page [page] (1 for the first). When it is done the model reports the page's size with
     * PagingController.onPageLoaded (on success) and then calls PagingController.finishLoading.
     */
    fun loadPage(page: Int)

    /** Drops the loaded items, before the first page is loaded again. */
    fun clearItems()

    /** A page load starts (true) or ends (false). */
    fun setLoading(isLoading: Boolean)
}
