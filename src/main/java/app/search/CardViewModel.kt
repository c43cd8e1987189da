package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.player.ContentItemListState
import app.compose.player.OtherListScope
import app.content.ui.AuthorNarratorMapper
import app.content.ui.DownloadStatePresenter
import app.contentsection.viewmodel.DispatchLambda
import app.paging.CouponsViewModelContract
import app.paging.PagingController
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.SearchContentUseCase
import com.google.android.material.tabs.TabLayout
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.SearchCategory
import com.quadevo.voxa.data.models.SearchRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The search screen: the query, the chosen category tab and the results, loaded page by page
 * (20 a page). A new query or tab starts over from the first page.
 */
class CardViewModel(
    private val searchContentUseCase: SearchContentUseCase,
    private val downloadStatePresenter: DownloadStatePresenter,
    private val authorNarratorMapper: AuthorNarratorMapper?,
) : BaseViewModel(), CouponsViewModelContract {

    val queryText = MutableLiveData<String?>(null)

    /** fr_search's search icon (ContentCardBinding): clickable, and drawn as such, while true. */
    val enabled = MutableLiveData(true)

    /** A page is loading: fr_search shows its loading animation in place of the close icon. */
    val loading = MutableLiveData(false)
    val searchCategory = MutableLiveData(SearchCategory.ALL)

    /** The results so far, null before the first page of a search. */
    val searchResults = MutableLiveData<ContentItemListState?>(null)
    val totalResults = MutableLiveData(0)

    val paginationState = PagingController()

    /** The first search (everything, no query) runs once the screen is first shown. */
    val bannerState = ActivationState { paginationState.loadFirstPage() }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tab ids are the SearchCategory ordinals.
            searchCategory.value = SearchCategory.entries[tab.id]
            paginationState.reset()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private var searchJob: Job? = null

    init {
        paginationState.setListener(this)
    }

    override val items: List<*>?
        get() = searchResults.value?.items

    override fun clearItems() {
        searchResults.value = null
    }

    override fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
        events.post(LoadingState(isLoading))
    }

    override fun loadPage(page: Int) {
        // Only the latest search may deliver results: a new search (page 1) cancels every page of
        // the previous one, while the pages of one search, even asked for together, all deliver.
        if (page == 1) {
            searchJob?.cancel()
            searchJob = SupervisorJob(viewModelScope.coroutineContext.job)
        }
        viewModelScope.launch(searchJob!!) {
            val request = SearchRequest(page, 20, queryText.value, searchCategory.value ?: SearchCategory.ALL)
            when (val result = searchContentUseCase.execute(request)) {
                is UseCaseResult.Success -> {
                    if (!isActive) return@launch
                    val list = searchResults.value
                        ?: ContentItemListState(OtherListScope.INSTANCE, downloadStatePresenter, authorNarratorMapper)
                    list.fetchItems(result.data.items, false, false)
                    searchResults.value = list
                    totalResults.value = result.data.total
                    paginationState.onPageLoaded(result.data.items.size)
                }
                is UseCaseResult.Error -> {
                    if (!isActive) return@launch
                    handleError(result, searchResults.value != null)
                }
            }
            paginationState.finishLoading()
        }
    }

    /**
     * What the search screen reports: the typed query (a String, null when cleared) or a tapped
     * result (a ContentItem).
     */
    fun onChange(event: Any?) {
        when (event) {
            is ContentItem -> DispatchLambda(23, this).invoke(event)
            else -> {
                val query = (event as CharSequence?)?.toString()?.takeIf { it.isNotBlank() }
                if (query != queryText.value) {
                    queryText.value = query
                    paginationState.reset()
                }
            }
        }
    }

    fun onCloseClicked() = onChange(null)

    fun onSearchIconClicked() = paginationState.reset()
}
