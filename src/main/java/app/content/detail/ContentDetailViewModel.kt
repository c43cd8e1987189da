package app.content.detail

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.billing.SubscriptionManager
import app.cache.WelrezoMemoryCache
import app.compose.player.ContentItemListState
import app.compose.player.ContentSource
import app.content.ui.ContentItemHolder
import app.download.indicator.CardEvent
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import app.compose.player.OtherListScope
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.ContextualMenuFactory
import app.content.ui.ContextualMenuModel
import app.content.ui.DownloadStatePresenter
import app.content.ui.RatingModelMapper
import app.contentpage.ContentPageViewModel
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.locale3.BugsnagReporter
import app.network.PlainText
import app.network.PriceFormat
import app.network.StringResource
import app.usecase.FetchContentByIdUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetContentListUseCase
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.InvalidateContentUseCase
import app.usecase.SimilarTitlesUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.SerialEpisodeListSortOption
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The series page's view model (SeriesFragment; Koin kind 2): the serial from the backend, its
 * episodes sorted by the chosen option, and the recommendation rows. Written from its callers
 * (loadSeries, SeriesDataProvider, ItemClickRef, HeaderToggleRef, EpisodeSortComparator,
 * ActionRef, DownloadActionRef) and the base it shares with the other pages.
 */
class ContentDetailViewModel(
    contentItemId: String?,
    contentItemSlug: String?,
    welrezoId: String?,
    getContentItemUseCase: GetContentItemUseCase,
    val getContentSectionItemsUseCase: GetContentSectionItemsUseCase,
    val downloadStatePresenter: DownloadStatePresenter,
    contextualMenuFactory: ContextualMenuFactory,
    getSimilarTitlesUseCase: SimilarTitlesUseCase,
    getRemoteVisitsUseCase: FetchContentByIdUseCase,
    unmarkResourceAsFinishedAndResetProgressUseCase: InvalidateContentUseCase,
    getRatingsUseCase: GetContentListUseCase,
    analyticsManager: AnalyticsTracker,
    downloadIndicatorWithTextModelMapper: DownloadIndicatorMapper,
    iconWithTextButtonModelMapper: FavoriteButtonFactory,
    consumptionProgressModelMapper: ConsumptionProgressMapper,
    ratingModelMapper: RatingModelMapper,
    bugsnagManager: BugsnagReporter,
    revenueCatManager: SubscriptionManager,
    welrezoMemoryCache: WelrezoMemoryCache,
) : ContentPageViewModel(
    contentItemId,
    contentItemSlug,
    welrezoId,
    getContentItemUseCase,
    getSimilarTitlesUseCase,
    getRemoteVisitsUseCase,
    unmarkResourceAsFinishedAndResetProgressUseCase,
    getRatingsUseCase,
    analyticsManager,
    downloadIndicatorWithTextModelMapper,
    iconWithTextButtonModelMapper,
    consumptionProgressModelMapper,
    ratingModelMapper,
    bugsnagManager,
    revenueCatManager,
    welrezoMemoryCache,
) {
    /** The sort options' menu (its header state is the chosen option). */
    val contextualMenuMapper = ContextualMenuFactory

    val defaultItem = mutableStateOf(SeriesDataProvider(this, 2)() as ContextualMenuModel)

    /** The sort menu's open state and the option's title shown while it is closed. */
    val stateHolder = SortMenuState { defaultItem.value }

    /** A load of the serial is running (loadSeries runs one at a time). */
    val loadInProgress = AtomicBoolean(false)

    val isLoading get() = loadingState

    private val episodes = ContentItemListState(OtherListScope.INSTANCE, downloadStatePresenter, null)

    fun getContentListState(): Any = episodes

    /** The episodes (app.lambdas.ContentLambda's episode list). */
    val contentList: ContentSource? get() = episodes

    /** The episodes' state list, which ContentLambda hands its episode rows. */
    fun isGated(): SnapshotStateList<ContentItemHolder> = episodes.items

    /** An episode's menu entry: the contextual actions every list has (BaseViewModel). */
    fun onIconWithTextButtonClick(item: Any?, action: CardEvent): Boolean = onContextualAction(item, action)

    /** An episode's download entry. */
    fun onDownloadButtonClick(item: ContentItem, action: DownloadIndicatorWithTextModel.Action?) = onDownloadAction(action, item)

    fun getContentId(): EntityId = entityId

    fun getContentParams(): ContentItem = contentItem

    fun getSortOption(): SerialEpisodeListSortOption = SeriesDataProvider(this, 1)() as SerialEpisodeListSortOption

    fun getSelectedSortOption(): SerialEpisodeListSortOption = getSortOption()

    fun bindContentItem(item: ContentItem) = setContentItem(item)

    suspend fun loadRecommendations(contentId: String, scenario: com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario) =
        loadSimilarTitles(contentId, scenario)

    suspend fun onContentLoaded(item: ContentItem) = onContentItemLoaded(item)

    /** The serial's episodes, in the chosen order, into the episode list. */
    suspend fun loadContentSection() {
        val request = ContentSectionItemsRequest(entityId, null, null, getSortOption(), SectionType.SERIAL)
        val result = getContentSectionItemsUseCase.execute(request)
        if (result is UseCaseResult.Success<*>) {
            episodes.items.clear()
            episodes.fetchItems((result.data as ContentItemList).items, false, false)
            if (episodes.items.size > 1) episodes.items.sortWith(EpisodeSortComparator(this, 0))
        }
    }

    override fun onInitialize() {
        // One load at a time; the flag is cleared once the serial has loaded.
        if (!loadInProgress.compareAndSet(false, true)) return
        viewModelScope.launch { loadSeries() }
    }

    override fun onLoadedState(): Any? = null

    override fun onModelUpdate() = onInitialize()

    /** The number of episodes. */
    override fun buildPrimaryButton(): PriceFormat = SeriesDataProvider(this, 0)() as PriceFormat? ?: PlainText("")

    override fun buildSecondaryButton(): StringResource = StringResource(R.string.content_page_episodes, null)
}

/**
 * The series page's sort menu: whether it is open, the chosen option's title, and the menu itself
 * (its options and chosen entry), read through [menuSource].
 */
class SortMenuState(private val menuSource: () -> ContextualMenuModel) {
    val menu: ContextualMenuModel get() = menuSource()
    val isExpanded = mutableStateOf(false)
    val pendingOption = mutableStateOf<PriceFormat?>(null)
}
