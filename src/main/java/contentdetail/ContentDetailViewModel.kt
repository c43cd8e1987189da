package contentdetail

import analytics.AnalyticsTracker
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.viewModelScope
import app.billing.SubscriptionManager
import app.cache.WelrezoMemoryCache
import app.compose.player.ContentItemRationaleMapper
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.RatingModelMapper
import app.contentpage.ContentPageSentinel
import app.contentpage.ContentPageViewModel
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.locale3.BugsnagReporter
import app.network.PlainText
import app.network.PriceFormat
import app.network.StringResource
import app.persistence.SharedPrefsPersistence
import app.usecase.FetchContentByIdUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetContentListUseCase
import app.usecase.InvalidateContentUseCase
import app.usecase.SimilarTitlesUseCase
import app.usecase.SyncVisitsUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import visits.VisitTracker

/**
 * The ebook page's view model (ContentPageComposeFragment; Koin kind 1): the ebook from the
 * backend, its buttons (ButtonStateLambda), and reading through the visit tracker's gate
 * (resumeConsumption, then isStarting, then ConsumptionStartedLambda opens the reader). Written
 * from its callers and the base it shares with the other pages.
 */
class ContentDetailViewModel(
    contentItemId: String?,
    contentItemSlug: String?,
    welrezoId: String?,
    val syncVisitsUseCase: SyncVisitsUseCase,
    val downloadIndicatorModelMapper: ContentItemRationaleMapper,
    getContentItemUseCase: GetContentItemUseCase,
    getSimilarTitlesUseCase: SimilarTitlesUseCase,
    getRemoteVisitsUseCase: FetchContentByIdUseCase,
    unmarkResourceAsFinishedAndResetProgressUseCase: InvalidateContentUseCase,
    getRatingsUseCase: GetContentListUseCase,
    ratingEligibility: VisitTracker,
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
    override val primaryButton = derivedStateOf(ButtonStateLambda(this, ratingEligibility))
    override val secondaryButton = derivedStateOf(ButtonStateLambda(ratingEligibility, this))

    /** The ebook shown. */
    val contentState: ContentItem get() = contentItem

    val sharedPrefs get() = SharedPrefsPersistence

    val isLoading get() = loadingState

    /** The subscribe button's text (the subtitle: a trial's length when one is offered). */
    val subscriptionButtonText get() = subtitleState

    /** The fragment's signals (FIRST: reading goes on). */
    val screenEvents = MutableSharedFlow<ContentPageSentinel>(extraBufferCapacity = 1)

    /** An unpaid user sees the subscribe button: its text follows the trial offer, asked for after this read. */
    override fun onRefresh() {
        viewModelScope.launch { checkSubscriptionState() }
    }

    /** Loads the ebook once at a time (the pending flag is cleared once it has loaded). */
    fun loadOnce() {
        if (!isDownloadPending.compareAndSet(false, true)) return
        viewModelScope.launch(block = LoadSimilarContentCoroutine(this))
    }

    /** The ratings under the description. */
    suspend fun loadAdditionalData() = loadRatings()

    suspend fun onModelUpdate(item: ContentItem) = onContentItemLoaded(item)

    /** Reading starts from the remote visits (the last position), fetched first. */
    suspend fun resumeConsumption(item: ContentItem, callback: suspend () -> Unit) = markAsRemoteVisited(item, callback)

    /** Reading goes through the visit tracker's gate (VisitTracker.enforceLimit) before [callback]. */
    suspend fun isStarting(item: ContentItem, callback: () -> Unit) = handleActions(item) { callback() }

    override fun onInitialize() {
        PageCountLambda(this, 1)()
    }

    override fun onLoadedState(): Any? = primaryButton.value

    override fun onModelUpdate() = loadOnce()

    /** The number of pages. */
    override fun buildPrimaryButton(): PriceFormat = PageCountLambda(this, 0)() as PriceFormat? ?: PlainText("")

    override fun buildSecondaryButton(): StringResource = StringResource(R.string.start_ebook, null)
}
