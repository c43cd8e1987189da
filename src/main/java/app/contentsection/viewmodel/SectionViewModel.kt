/*
 * Backs a screen that shows one content section as a paged list. It fetches the section's title
 * and description once, then asks paginationState for the first page. Each page comes from a
 * welrezo scenario, which may be served from an in-memory cache on page 1, or from the section
 * items use case with the checked sort option. Both sources end in handleResult, which fills the
 * Compose-observed contentList and reports back to paginationState. Download callbacks patch
 * matching items in place. The listeners registered in init are removed in onCleared.
 */
package app.contentsection.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.WelrezoMemoryCache
import app.compose.player.ContentItemListState
import app.compose.player.ContentSource
import app.compose.player.OtherListScope
import app.content.ui.DetailedContentItemModel
import app.content.ui.DownloadStatePresenter
import app.ebook.offline.DownloadListener
import app.paging.CouponsViewModelContract
import app.paging.PagingController
import app.recommendations.RecommendationConfig
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetContentSectionUseCase
import app.usecase.SendWelrezoScenarioUseCase
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.core.listFragment.ListDeepLinkTypePath
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSection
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
import events.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class SectionViewModel(
    val params: ListViewModelParams?,
    val deepLinkItem: ListDeepLinkItem,
    private val getContentSectionUseCase: GetContentSectionUseCase,
    private val getContentSectionItemsUseCase: GetContentSectionItemsUseCase,
    val getWelrezoItemsUseCase: SendWelrezoScenarioUseCase,
    private val detailedContentItemModelMapper: DownloadStatePresenter,
    private val welrezoMemoryCache: WelrezoMemoryCache,
) : BaseViewModel(), CouponsViewModelContract, DownloadListener {

    /**
     * Overwritten on every scenario load with the id from the cache entry or the fetched data. A
     * cache miss on page 1 still sets it, to null.
     */
    var welrezoId: String? = null
    /**
     * The JVM name keeps this property's generated setter from clashing with the
     * setLoading(Boolean) override below.
     */
    @set:JvmName("setLoadingValue")
    var isLoading = false
    /**
     * Holds only the most recent page job, so loadPage can cancel it before starting another.
     */
    private var loadJob: Job? = null

    override fun onRefresh() {
        loadSectionData()
    }

    /**
     * destinationEvents exposes this same channel without the underscore.
     */
    private val _events = EventChannel<ListEvent>()
    val destinationEvents: EventChannel<ListEvent> = _events
    /**
     * Posts a LoadingState event and leaves the isLoading property untouched.
     */
    override fun setLoading(isLoading: Boolean) {
        events.post(LoadingState(isLoading))

    }


    open val title = MutableLiveData<String?>(params?.title)

    open val description = MutableLiveData<String?>(params?.description)

    /**
     * True only when params carries no welrezo scenario, including when params itself is null.
     */
    open val isDefaultScenario = MutableLiveData(params?.welrezoScenario == null)

    val sortOptionsState = MutableLiveData<List<SortOptionItem>>()
    val sortOptions: LiveData<List<SortOptionItem>> = sortOptionsState
    /**
     * Null when the option list is unset or no item is checked.
     */
    val selectedSortOption: SortOption?
        get() = sortOptionsState.value?.find { it.checked }?.sortOption

    /**
     * Sorting is off for tag sections, for welrezo scenarios and for continue-listening slugs.
     */
    private val isSortable: Boolean = getSectionType() != SectionType.TAG
            && (params?.welrezoScenario == null)
            && !RecommendationConfig.CONTINUE_LISTENING_KEYS.contains(params?.slug)

    /**
     * Subclasses may override this; by default it returns the value computed once at construction.
     */
    open val conditionsSortable: Boolean get() = isSortable

    val onSortingOptionChangedListener = object : OnMenuOptionChangedListener<SortOption> {
        override fun onOptionChanged(itemIndex: Int) {
            // Rebuilds the list so only the tapped index is checked. Tapping index 2 of three
            // gives [false, false, true]. An out-of-range index unchecks all, leaving
            // selectedSortOption null.
            sortOptionsState.value = sortOptionsState.value.orEmpty().mapIndexed { index, sortOptionItem ->
                sortOptionItem.copy(checked = index == itemIndex)
            }
            // Clears the current list before reloading, so items sorted the old way are not mixed
            // with new ones.
            loadSection()
        }
    }

    /**
     * Stays null until the first successful page, and returns to null on clearItems.
     */
    var contentList by mutableStateOf<ContentSource?>(null)
        private set

    val paginationState = PagingController()

    init {
        // Serial sections get the serial episode options. Every other type gets defaults chosen
        // from the slug, taken from params first and then from the deep link.
        val sortOptions = when (params?.sectionType) {
            SectionType.SERIAL -> SerialEpisodeListSortOption.entries
            else -> DefaultListSortOption.getSortOptions(
                params?.slug ?: deepLinkItem.resolveSlug(), getSectionType()
            )
        }

        // The first option is checked by default. The list must not be empty here, since first()
        // throws on an empty list.
        val defaultSelected = sortOptions.first()
        sortOptionsState.value = sortOptions.map { SortOptionItem(it, it == defaultSelected) }

        // Both registrations are undone in onCleared.
        paginationState.setListener(this)
        getFeedStore().addListener(this)
    }

    /**
     * A section type in params takes precedence over the one derived from the deep link.
     */
    fun getSectionType(): SectionType? =
        params?.sectionType ?: deepLinkItem.typePath.sectionType

    fun loadSectionData() {
        // The header is requested only while no title is known, so params that already carry a
        // title skip this request.
        if (title.value == null) {
            runWithLoading(checkLoader = false) {
                // Without an id or a section type, the header block ends silently and paging still
                // starts below.
                val contentItemId = buildEntityId() ?: return@runWithLoading
                val sectionType = getSectionType() ?: return@runWithLoading
                val request = ContentSectionRequest(contentItemId, sectionType)
                when (val result = getContentSectionUseCase.fetchContentSection(request)) {
                    is UseCaseResult.Success -> {
                        val section = result.data as ContentSection
                        // Falls back to the section name when it has no title.
                        title.value = section.title ?: section.name
                        description.value = section.description
                    }

                    is UseCaseResult.Error -> handleError(result, showError = contentList is ContentItemListState)
                }
            }
        }
        // Prevents a second first-page load while one is already in flight.
        if (paginationState.isLoading()) return
        paginationState.loadFirstPage()

    }

    private fun loadSection() {
        clearItems()
        loadSectionData()
    }

    override fun clearItems() {
        contentList = null
    }

    override suspend fun perform(data: Any?) {
        (data as? ContentItem)?.let { contentList?.saveItem(it) }
    }

    override fun loadPage(page: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val welrezoScenario = params?.welrezoScenario

            // Scenario loads ignore the entity id and the sort option. Sorting is disabled for
            // scenarios anyway by isSortable.
            if (welrezoScenario != null) {
                loadItems(
                    page, welrezoScenario,
                    this, WelrezoScenarioCoroutine(this@SectionViewModel, page)
                )
                // Reset on both paths once the page has been handled.
                isLoading = false
                return@launch
            }

            val contentItemId = buildEntityId() ?: return@launch
            val sortOption = selectedSortOption
            val sectionType = getSectionType() ?: return@launch

            // Page size is fixed at 20, and the page number is passed through as received.
            val request = ContentSectionItemsRequest(
                id = contentItemId,
                page = page,
                perPage = 20,
                sortOption = sortOption,
                sectionType = sectionType
            )

            // Both branches go to handleResult. The when only narrows the cast result.
            @Suppress("UNCHECKED_CAST")
            when (val result = getContentSectionItemsUseCase.execute(request) as UseCaseResult<ContentItemList>) {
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

        // A cached entry with no items counts as a miss and falls through to a fetch.
        if (items != null && items.items.isNotEmpty()) {
            handleResult(coroutineScope, UseCaseResult.Success(items))
            return
        }

        // The fetch lambda runs with the launching job's scope as its receiver.
        val result = coroutineScope.fetch()

        if (result is UseCaseResult.Success) {
            welrezoId = result.data.welrezoId
            // Only a first page fetched while isLoading is true gets cached. With isLoading false,
            // a page-1 miss is fetched but not stored.
            if (page == 1 && isLoading) {
                welrezoMemoryCache[scenario] = result.data
            }
        }
        handleResult(coroutineScope, result)
    }

    /**
     * Shared by both load paths and open to subclasses through protected access.
     */
    protected suspend fun handleResult(
        coroutineScope: CoroutineScope,
        result: UseCaseResult<ContentItemList>
    ) {
        when (result) {
            is UseCaseResult.Success -> {
                // A cancelled load must not add stale items. It also skips onPageComplete below,
                // leaving the pagination state to the newer job.
                if (!coroutineScope.isActive) {
                    return
                }
                // Any successful page clears the no-internet flag.
                noInternetPublic.value = false
                // Creates the list state on the first success, or again after clearItems set it to
                // null.
                if (contentList !is ContentItemListState) {
                    // init contentList
                    contentList = ContentItemListState(
                        OtherListScope.INSTANCE,
                        detailedContentItemModelMapper,
                        null)
                }
                contentList?.fetchItems(result.data.items, false, false)
                // Reports how many items arrived, for example 20 for a full page.
                paginationState.onPageLoaded(result.data.items.size)
            }

            is UseCaseResult.Error -> {
                // Errors from a cancelled job are dropped for the same reason as stale successes.
                if (!coroutineScope.isActive) {
                    return
                }
                // The error is passed on with showError set only when a list already exists.
                handleError(result, showError = contentList is ContentItemListState)
            }
        }
        // Reached only by jobs that were still active.
        paginationState.finishLoading()
    }

    /**
     * Progress is applied only when the id resolves to a DetailedContentItemModel. Unknown ids and
     * other item types are ignored.
     */
    override fun onDownloadProgress(contentItemId: String, progress: Float) {
        val item = contentList?.getContentItem(contentItemId)
        (item as? DetailedContentItemModel)?.let {
            detailedContentItemModelMapper.updateProgressFraction(it, progress)
        }
    }

    /**
     * The plain callback does nothing. The suspend variant below does the actual update.
     */
    override fun onDownloadStateChanged(contentItemId: String, downloadState: DownloadState) = Unit

    override suspend fun onDownloadStateChangedSuspend(contentItemId: String, downloadState: DownloadState) {
        val item = contentList?.getContentItem(contentItemId)
        (item as? DetailedContentItemModel)?.let {
            detailedContentItemModelMapper.refreshDownloadState(
                it,
                downloadState,
                OtherListScope.INSTANCE
            )
        }
    }

    /**
     * Null until contentList holds a ContentItemListState.
     */
    override val items: List<*>?
        get() = (contentList as? ContentItemListState)?.items

    /**
     * Both registrations made in init are undone here, so paginationState and feedStore stop calling
     * into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        paginationState.setListener(null)
        getFeedStore().removeListener(this)
    }

    override fun onUserProfileChanged(profile: UserProfile?, hasConnectionStateChanged: Boolean) {
        super.onUserProfileChanged(profile, hasConnectionStateChanged)
        if (hasConnectionStateChanged) {
            // A change in connection state resets paging, so loading starts over from the first
            // page.
            paginationState.reset()
        }
    }

    companion object {
        /**
         * A private extension inside the companion, so it reads the instance's params and
         * deepLinkItem. It returns null when neither params nor the deep link supplies an id. For
         * example, a list link with slug1 set and slug2 null yields an EntityId whose flag is
         * false.
         */
        private fun SectionViewModel.buildEntityId(): EntityId? {
            val id = params?.id ?: deepLinkItem.resolveSlug() ?: return null
            val contentType = deepLinkItem.typePath
            val slug1 = deepLinkItem.slug1
            val slug2 = deepLinkItem.slug2

            // List and subcategory links need both slugs, an undefined type is always false, and
            // every other type needs only slug1.
            val isPodcastOrSerial = when (contentType) {
                ListDeepLinkTypePath.list, ListDeepLinkTypePath.subcategories -> slug1 != null && slug2 != null
                ListDeepLinkTypePath.undefined -> false

                else -> slug1 != null
            }
            return EntityId(id, isPodcastOrSerial)
        }
    }
}
