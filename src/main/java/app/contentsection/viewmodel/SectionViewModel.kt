package app.contentsection.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.player.ContentItemListContract
import app.compose.player.ContentItemListState
import app.compose.player.OtherListScope
import app.content.ui.DetailedContentItemModel
import app.content.ui.DownloadStatePresenter
import app.ebook.offline.DownloadListener
import app.network.EventLiveData
import app.recommendations.RecommendationConfig
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetContentSectionUseCase
import app.usecase.SendWelrezoScenarioUseCase
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.ContentSectionRequest
import com.quadevo.voxa.data.models.DefaultListSortOption
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.SerialEpisodeListSortOption
import com.quadevo.voxa.data.models.SortOption
import com.quadevo.voxa.data.models.SortOptionItem
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class SectionViewModel(
    val params: ListViewModelParams?,
    private val deepLinkItem: ListDeepLinkItem,
    private val getContentSectionUseCase: GetContentSectionUseCase,
    private val getContentSectionItemsUseCase: GetContentSectionItemsUseCase,
    private val getWelrezoItemsUseCase: SendWelrezoScenarioUseCase,
    private val detailedContentItemModelMapper: DownloadStatePresenter,
    private val welrezoMemoryCache: WelrezoMemoryCache,
) : BaseViewModel(), CouponsViewModelContract, DownloadListener {

    private var welrezoId: String? = null
    private var isLoading = false
    private var scope: Job? = null

    override fun onRefresh() {
        loadSectionData()
    }

    private val _events = EventLiveData()
    val events: LiveData<Event> = _events
    override fun emitLoadingChanged(isRefreshing: Boolean) {
        loadingState.value = LoadingState(isRefreshing)

    }


    open val title = MutableLiveData<String?>(params?.title)

    open val description = MutableLiveData<String?>(params?.description)

    open val isDefaultScenario = MutableLiveData(params?.welrezoScenario == null)

    private val _sortOptions = MutableLiveData<List<SortOptionItem>>()
    val sortOptions: LiveData<List<SortOptionItem>> = _sortOptions
    val selectedSortOption: SortOption?
        get() = _sortOptions.value?.find { it.checked }?.sortOption

    /**
     * Sorting is off for tag sections, for welrezo scenarios and for continue-listening slugs.
     */
    private val isSortable: Boolean = getSectionType() != SectionType.TAG
            && (params?.welrezoScenario == null)
            && !RecommendationConfig.CONTINUE_LISTENING_KEYS.contains(params?.slug)

    open val conditionsSortable: Boolean get() = isSortable

    val onSortingOptionChangedListener = object : OnMenuOptionChangedListener<SortOption> {
        override fun onOptionChanged(itemIndex: Int) {
            // Exactly one option stays checked. The list is then cleared and reloaded from the
            // first page with the new sort.
            _sortOptions.value = _sortOptions.value.orEmpty().mapIndexed { index, sortOptionItem ->
                sortOptionItem.copy(checked = index == itemIndex)
            }
            loadSection()
        }
    }

    var contentList by mutableStateOf<ContentItemListContract?>(null)
        private set

    private val pagination = PaginationHolder()

    init {
        val sortOptions = when (params?.sectionType) {
            SectionType.SERIAL -> SerialEpisodeListSortOption.entries
            else -> DefaultListSortOption.getSortOptions(
                params?.slug ?: deepLinkItem.resolveSlug(), getSectionType()
            )
        }

        // The first option is checked by default. first() throws if the option list is empty.
        val defaultSelected = sortOptions.first()
        _sortOptions.value = sortOptions.map { SortOptionItem(it, it == defaultSelected) }

        pagination.setLoadingDelegate(this)
        feedStore.addDownloadListener(this)
    }

    private fun getSectionType(): SectionType? =
        params?.sectionType ?: deepLinkItem.typePath.getSectionType()

    fun loadSectionData() {
        // The section header is fetched only when no title was passed in the params. A known title
        // skips the request entirely.
        if (title.value == null) {
            runWithLoading(withDelay = false) {
                // Without an id or a section type nothing is requested, and the loading wrapper
                // simply ends.
                val contentItemId = buildEntityId() ?: return@runWithLoading
                val sectionType = getSectionType() ?: return@runWithLoading
                val request = ContentSectionRequest(contentItemId, sectionType)
                when (val result = getContentSectionUseCase.fetchContentSection(request)) {
                    is UseCaseResult.Success -> {
                        title.value = result.data.title ?: result.data.name
                        description.value = result.data.description
                    }

                    is UseCaseResult.Error -> handleError(result, hasContent = contentList is ContentItemListState)
                }
            }
        }
        // While a page is in flight, the reset is skipped so that request is not restarted.
        if (pagination.isLoading) return
        pagination.resetState()

    }

    private fun loadSection() {
        clearContentList()
        loadSectionData()
    }

    override fun clearContentList() {
        contentList = null
    }

    override suspend fun perform(data: Any?) {
        (data as? ContentItem)?.let { contentList?.saveItem(it) }
    }

    override fun loadNextPage(page: Int) {
        // Cancelling the previous job means only the latest page request can deliver results. A
        // cancelled job reaches handleResult with an inactive scope and returns there without
        // touching the list.
        scope?.cancel()
        scope = viewModelScope.launch {
            val welrezoScenario = params?.welrezoScenario

            if (welrezoScenario != null) {
                loadItems(
                    page, welrezoScenario,
                    this, WelrezoScenarioCoroutine(this@SectionViewModel, page)
                )
                isLoading = false
                return@launch
            }

            val contentItemId = buildEntityId() ?: return@launch
            val sortOption = selectedSortOption
            val sectionType = getSectionType() ?: return@launch

            val request = ContentSectionItemsRequest(
                contentItemId = contentItemId,
                page = page,
                perPage = 20,
                sortOption = sortOption,
                sectionType = sectionType
            )

            when (val result = getContentSectionItemsUseCase.execute(request)) {
                is UseCaseResult.Success -> handleResult(this, result)
                is UseCaseResult.Error -> handleResult(this, result)
            }

            isLoading = false
        }
    }

    private suspend fun loadItems(
        page: Int, scenario: String, coroutineScope: CoroutineScope,
        fetch: suspend CoroutineScope.() -> UseCaseResult<ContentItemList>
    ) {
        // The first page of a scenario may be served from the in-memory cache
        val items = if (page == 1 && !isLoading) {
            welrezoMemoryCache.get(scenario).also {
                // The welrezo id follows whichever source served the page: the cache entry here,
                // or the fetched data below.
                welrezoId = it?.welrezoId
            }
        } else {
            null
        }

        // A cached entry with no items counts as a miss, so an empty first page is always fetched
        // again.
        if (items != null && items.items.isNotEmpty()) {
            handleResult(coroutineScope, UseCaseResult.Success(items))
            return
        }

        val result = coroutineScope.fetch()

        if (result is UseCaseResult.Success) {
            welrezoId = result.data.welrezoId
            // Only a first page is ever written to the scenario cache.
            if (page == 1 && isLoading) {
                welrezoMemoryCache[scenario] = result.data
            }
        }
        handleResult(coroutineScope, result)
    }

    private suspend fun handleResult(
        coroutineScope: CoroutineScope,
        result: UseCaseResult<ContentItemList>
    ) {
        when (result) {
            is UseCaseResult.Success -> {
                // A cancelled load must not add stale items. It also skips onPageComplete below,
                // leaving pagination state to the newer job.
                if (!coroutineScope.isActive) {
                    return
                }
                isError = false
                // The list state is created on the first successful page. clearContentList sets it
                // back to null, so a reload after a sort change starts from a fresh state.
                if (contentList !is ContentItemListState) {
                    // init contentList
                    contentList = ContentItemListState(
                        OtherListScope,
                        detailedContentItemModelMapper,
                        null)
                }
                contentList?.fetchItems(result.data.items)
                // The number of items actually received is reported, which may be fewer than the
                // requested page size of 20.
                pagination.resultReceived(result.data.items.size)
            }

            is UseCaseResult.Error -> {
                if (!coroutineScope.isActive) {
                    return
                }
                // hasContent tells the error handler whether items are already on screen.
                handleError(result, hasContent = contentList is ContentItemListState)
            }
        }
        // This runs after both success and error, but not after the early returns for a cancelled
        // scope.
        pagination.onPageComplete()
    }

    override fun onDownloadProgress(contentItemId: String, progress: Float) {
        val item = contentList?.findItemById(contentItemId)
        (item as? DetailedContentItemModel)?.let {
            detailedContentItemModelMapper.updateProgressFraction(it, progress)
        }
    }

    /**
     * This is a no-op. Progress and state updates arrive through onDownloadProgress and the
     * suspend onDownloadState.
     */
    override fun onDownloadStateChanged(contentItemId: String, downloadState: DownloadState) = Unit

    override suspend fun onDownloadState(contentItemId: String, downloadState: DownloadState) {
        val item = contentList?.findItemById(contentItemId)
        (item as? DetailedContentItemModel)?.let {
            detailedContentItemModelMapper.refreshDownloadState(
                it,
                downloadState,
                OtherListScope
            )
        }
    }

    override fun getItems() =
        (contentList as? ContentItemListState)?.items

    /**
     * Both registrations made in init are undone here, so pagination and feedStore stop calling
     * into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        pagination.setLoadingDelegate(null)
        feedStore.removeDownloadListener(this)
    }

    override fun onProfileChanged(profile: UserProfile, hasConnectionStateChanged: Boolean) {
        super.onProfileChanged(profile, hasConnectionStateChanged)
        // Only a change in connection state invalidates the loaded pages. Other profile changes
        // keep them.
        if (hasConnectionStateChanged) {
            pagination.invalidateData()
        }
    }

    companion object {
        /**
         * The id comes from the params, or else from the deep link slug. A null result stops both
         * loaders.
         */
        private fun SectionViewModel.buildEntityId(): EntityId? {
            val id = params?.id ?: deepLinkItem.resolveSlug() ?: return null
            val contentType = deepLinkItem.typePath
            val slug1 = deepLinkItem.slug1
            val slug2 = deepLinkItem.slug2

            // Podcast and serial links need both slugs, ebooks are always false, and every other
            // type needs only slug1.
            val isPodcastOrSerial = when (contentType) {
                ContentTypePath.PODCAST, ContentTypePath.SERIAL -> slug1 != null && slug2 != null
                ContentTypePath.EBOOK -> false

                else -> slug1 != null
            }
            return EntityId(id, isPodcastOrSerial)
        }
    }
}
