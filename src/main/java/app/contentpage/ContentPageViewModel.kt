package app.contentpage

import androidx.annotation.CallSuper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope

import app.content.detail.ContentDetailViewModel
import app.ui.binding2.NavContentPageAction as ContentPageArgs
import app.contentpage2.ListArgs
import com.quadevo.voxa.compose.atoms.StandardButtonAction as ButtonAction
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.DownloadIndicatorMapper as DownloadIndicatorWithTextModelMapper
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.InProgressState
import app.download.indicator.StandardButtonModel
import app.ebook.offline.DownloadListener
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.BaseViewModel
import app.ui.fragment.ContentNotFoundEvent
import app.ui.fragment.NavigateEvent
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper.Location
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import com.quadevo.voxa.core.contentPage.ContentPageViewModel.StandardContentItemPageButtonAction
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.core.mylibrary.LibraryAction
import com.quadevo.voxa.data.models.Author
import com.quadevo.voxa.data.models.Bookstore
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.Narrator
import com.quadevo.voxa.data.models.Publisher
import com.quadevo.voxa.data.models.RatingListSortOption
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.SimilarTitlesRequest
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.shared.analytics.AnalyticsConstants
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName
import com.quadevo.voxa.shared.utils.offline.DownloadState
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import app.locale3.BugsnagReporter
import contentdetail.ContentDetailViewModel as EbookContentPageViewModel
import events.EventChannel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.binding2.NavRatingsAction
import app.cache.WelrezoMemoryCache as RecombeeMemoryCache
import app.billing.RevenueCatTrialData
import app.billing.SubscriptionManager
import analytics.AnalyticsTracker
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.RatingModel
import app.content.ui.RatingModelMapper
import app.content.ui.ToolbarButtonModel
import app.network.PlainText
import app.network.PriceFormat
import app.network.StringResource
import app.usecase.FetchContentByIdUseCase
import app.usecase.GetContentListUseCase
import app.usecase.GetRatingsRequest
import app.usecase.InvalidateContentUseCase
import app.usecase.SimilarTitlesUseCase
import app.usecase.GetContentItemUseCase as SyncContentItemUseCase

import retrofit2.HttpException

import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean
import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData
import app.contentpage2.SimilarTitlesDirections
import com.quadevo.voxa.shared.analytics.toResourceTypeValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import org.koin.core.component.inject
import visits.VisitTracker

abstract class ContentPageViewModel(
    val contentItemId: String?,
    val contentItemSlug: String?,
    welrezoId: String?,
    val getContentItemUseCase: SyncContentItemUseCase,
    val getSimilarTitlesUseCase: SimilarTitlesUseCase,
    val getRemoteVisitsUseCase: FetchContentByIdUseCase,
    val unmarkResourceAsFinishedAndResetProgressUseCase: InvalidateContentUseCase,
    val getRatingsUseCase: GetContentListUseCase,
    val analyticsManager: AnalyticsTracker,
    val downloadIndicatorWithTextModelMapper: DownloadIndicatorWithTextModelMapper,
    val iconWithTextButtonModelMapper: FavoriteButtonFactory,
    val consumptionProgressModelMapper: ConsumptionProgressMapper,
    val ratingModelMapper: RatingModelMapper,
    val bugsnagManager: BugsnagReporter,
    val revenueCatManager: SubscriptionManager,
    val welrezoMemoryCache: RecombeeMemoryCache
) : BaseViewModel(), DownloadListener {

    var analyticsSent = false
    val pendingActions = EventChannel<ContentPageSentinel>()

    val pendingActionsFlow: EventChannel<ContentPageSentinel> = pendingActions

    /** The page's one-off UI actions (markReadAction's snackbar); written from its caller. */
    val uiActions = EventChannel<ContentPageUiAction>()

    val isDownloadPending = AtomicBoolean(false)

    val contentItemState: MutableState<ContentItem>

    init {
        // Start from an empty item whose type comes from the runtime subclass. In the base-class
        // init, `this` is already the subclass instance, so the `is` checks work even though
        // subclass properties are not initialised yet.
        var item =
            ContentItem(
                type =
                    when (this) {
                        is EbookContentPageViewModel -> ContentType.EBOOK
                        is ContentDetailViewModel -> ContentType.SERIAL
                        else -> ContentType.AUDIOBOOK
                    }
            )
        // Prefer the locally known item for this id, if there is one
        if (contentItemId != null) {
            // navigateToMetadata and onLeaveRating store the item in recommender before
            // navigating, so the page opened for that id can start from it here.
            getRecommender().get(contentItemId)?.let { item = it }
        }
        // Whichever item was chosen takes the constructor's welrezoId, even when that value is
        // null.
        item.welrezoId = welrezoId
        // Must be assigned exactly once, here. The contentItem getter and setter and every derived
        // state below read this holder.
        contentItemState = mutableStateOf(item)
    }

    var contentItem: ContentItem
        @JvmName("contentItemValue")
        get() = contentItemState.value
        @JvmName("contentItemSet")
        set(value) {
            contentItemState.value = value
        }

    val contentItemLazy by derivedStateOf { contentItem }

    val downloadProgressState: MutableState<Float> = mutableStateOf(0.0f)
    val downloadProgress by derivedStateOf { downloadProgressState.value }

    open val shareEnabled = true

    val canBePlayed by derivedStateOf { true }

    open val primaryButton: State<StandardButtonModel?> = derivedStateOf { primaryAction }

    open val secondaryButton: State<StandardButtonModel?> = derivedStateOf { secondaryAction }

    val priceText by derivedStateOf { buildPrimaryButton() }

    val infoText by derivedStateOf { buildSecondaryButton() }

    val canBeDownloaded by derivedStateOf { contentItem.canBeDownloaded }

    val isBookmarkedState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * derivedStateOf computes on first read, not at construction. Naming ratingsList before its
     * declaration is fine as long as nothing reads hasRatings during construction.
     */
    val hasRatings by derivedStateOf { ratingsList.isNotEmpty() }

    val ratingsList = SnapshotStateList<RatingModel>()

    val similarTitlesList: MutableState<ContentItemList?> = mutableStateOf(null)

    val youMightAlsoLikeList: MutableState<ContentItemList?> = mutableStateOf(null)

    val hasRecommendations by derivedStateOf {
        similarTitlesList.value != null || youMightAlsoLikeList.value != null
    }

    val downloadIndicatorState: MutableState<DownloadIndicatorWithTextModel?> = mutableStateOf(null)

    val isFinishedState: MutableState<Boolean> = mutableStateOf(false)

    val isInLibraryState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The same lazy rule applies here: subtitleState is declared below and is only read when
     * subtitle is read.
     */
    val subtitle by derivedStateOf { subtitleState.value }

    val trialDataState: MutableState<RevenueCatTrialData?> = mutableStateOf(null)

    /**
     * Stays empty plain text until checkSubscriptionState runs updateSubtitle.
     */
    val subtitleState: MutableState<Any> = mutableStateOf(PlainText(""))

    init {
        // Paired with unregister in onCleared, so the store never keeps this model after it is
        // cleared.
        getFeedStore().addListener(this)
        // Render the loaded state whenever an item with an id becomes available
        snapshotFlow { contentItem }
            .onEach { item ->
                if (item.id.isNotEmpty()) {
                    // snapshotFlow emits only when contentItem becomes unequal to the last value.
                    // Setting an equal item does not rerun onLoadedState, and items with an empty
                    // id are skipped.
                    onLoadedState()
                }
            }
            // Dispatched, not immediate: the subclass's states (its buttons) exist only once its
            // constructor has run, and an item known from the start (a tapped card) comes at once.
            .launchIn(viewModelScope + Dispatchers.Main)
    }

    open fun toggleSample() {}

    val entityId: EntityId
        get() {
            // The id is preferred over the slug. Every access rebuilds the EntityId, and it throws
            // when both are null.
            val id = contentItemId ?: contentItemSlug

            val isSlug = contentItemId == null

            return if (id != null) {
                EntityId(id, isSlug)
            } else {
                throw IllegalArgumentException("Attempted to use ${javaClass.simpleName} without an id or a slug")
            }
        }

    open val primaryAction: StandardButtonModel?
        get() = null

    open val secondaryAction: StandardButtonModel?
        get() = null

    fun onStart() {
        // Final, so subclasses hook into start only through onInitialize.
        onInitialize()
    }

    final override fun handleNavigation(model: ToolbarButtonModel) {
        // Base navigation handling runs first, and share is added on top of it.
        super.handleNavigation(model)
        when (model.type) {
            ToolbarButtonType.SHARE -> shareItem(contentItem)
            else -> Unit
        }
    }

    abstract fun onInitialize()

    abstract fun onLoadedState(): Any?

    fun onLibraryAction(action: LibraryAction) {
        onContextualAction(contentItem, action)
    }

    override suspend fun onDownloadStateChangedSuspend(id: String, state: DownloadState) {
        // Download events for other items are ignored.
        if (contentItem.id == id) {
            updateDownloadIndicator(state)
        }
    }

    suspend fun handleActions(
        item: ContentItem,
        onResult: suspend (ContentItem) -> Unit
    ) {
        // The gate of the visit tracker: a free title, or one the user's subscription covers,
        // goes on to onResult; otherwise the event of the case (unlock sheet, subscription screen,
        // limits, the dialog's dismissal) is posted, through ContentPageStateMapper's cases 3 to 7.
        visitTracker.enforceLimit(
            item,
            { onResult(item) },
            { ContentPageStateMapper(this, 3).dispatchEvent() },
            { ContentPageStateMapper(this, 4).dispatchEvent() },
            { ContentPageStateMapper(this, 5).dispatchEvent() },
            { ContentPageStateMapper(this, 6).dispatchEvent() },
            { ContentPageStateMapper(this, 7).dispatchEvent() }
        )
    }

    /**
     * Fetches the remote visit count of [item], stores it and then calls [onVisited].
     * [onVisited] is also called when the request fails.
     */
    suspend fun markAsRemoteVisited(item: ContentItem, onVisited: suspend () -> Unit) {
        // onVisited runs on Success and on Error. Any other result type calls nothing.
        when (val result = getRemoteVisitsUseCase.execute(item.id)) {
            is UseCaseResult.Success -> {
                item.remoteVisits = result.data.visits
                // On success, the fetched item replaces the current item, whatever its id.
                this.contentItem = item
                onVisited()
            }
            is UseCaseResult.Error -> {
                onVisited()
            }
            else -> Unit
        }
    }

    /**
     * Load similar titles for the provided [welrezoIdValue]
     * An already loaded list is refreshed from the memory cache instead of being requested again
     */
    suspend fun loadSimilarTitles(contentId: String, scenario: WelrezoScenario) {
        // A list is requested from the network only while it is still null. After that it is
        // refreshed from the memory cache, and a cache miss keeps the current list.
        if (scenario == WelrezoScenario.SimilarTitles && similarTitlesList.value != null) {
            similarTitlesList.value =
                welrezoMemoryCache.get(scenario.title)
                    ?: similarTitlesList.value
            return
        }
        if (scenario == WelrezoScenario.YouMightAlsoLike && youMightAlsoLikeList.value != null) {
            youMightAlsoLikeList.value =
                welrezoMemoryCache.get(scenario.title)
                    ?: youMightAlsoLikeList.value
            return
        }
        val request = SimilarTitlesRequest(contentId, scenario = scenario, welrezoId = contentItem.welrezoId)
        when (val response = getSimilarTitlesUseCase.getSimilarTitles(request)) {
            is UseCaseResult.Success -> {
                // Every scenario other than SimilarTitles is stored in youMightAlsoLikeList.
                if (scenario == WelrezoScenario.SimilarTitles) {
                    similarTitlesList.value = response.data
                } else {
                    youMightAlsoLikeList.value = response.data
                }
            }
            is UseCaseResult.Error -> Unit
            else -> Unit
        }
    }

    abstract fun buildPrimaryButton(): PriceFormat

    abstract fun buildSecondaryButton(): StringResource

    /**
     * Loads the three highest rated reviews, unless ratings are already loaded.
     */
    suspend fun loadRatings() {
        // A success with zero ratings leaves the list empty, so the next call asks again. A
        // failure does the same.
        if (ratingsList.isNotEmpty()) return
        val request =
            GetRatingsRequest(
                contentItem.id,
                1,
                3,
                RatingListSortOption.HIGH_TO_LOW
            )
        val result = getRatingsUseCase.execute(request)
        if (result is UseCaseResult.Success) {
            // The list is cleared before filling, so a list filled by another call during the
            // request is not doubled.
            ratingsList.clear()
            val models =
                result.data.map { rating ->
                    ratingModelMapper.map(false, rating, false)
                }
            ratingsList.addAll(models)
        }
    }

    /**
     * Navigates to the page that matches the type of [metadata].
     */
    fun navigateToMetadata(metadata: Any) {
        when (metadata) {
            is Author -> {
                val listArguments =
                    ListViewModelParams(
                        id = metadata.id.toString(),
                        slug = metadata.slug,
                        title = metadata.name,
                        sectionType = SectionType.AUTHOR
                    )
                events.send(NavigateEvent(ListArgs(listArguments)))
            }
            is Narrator -> {
                val listArguments =
                    ListViewModelParams(
                        id = metadata.id.toString(),
                        slug = metadata.slug,
                        title = metadata.name,
                        sectionType = SectionType.NARRATOR
                    )
                events.send(NavigateEvent(ListArgs(listArguments)))
            }
            is Bookstore -> {
                val listArguments =
                    ListViewModelParams(
                        id = metadata.id.toString(),
                        slug = metadata.slug,
                        title = metadata.name,
                        sectionType = SectionType.BOOK_STORE
                    )
                events.send(NavigateEvent(ListArgs(listArguments)))
            }
            is Publisher -> {
                val listArguments =
                    ListViewModelParams(
                        id = metadata.id,
                        slug = metadata.slug,
                        title = metadata.name,
                        sectionType = SectionType.PUBLISHER
                    )
                events.send(NavigateEvent(ListArgs(listArguments)))
            }
            is com.quadevo.voxa.data.models.Collection -> {
                val listArguments =
                    ListViewModelParams(
                        id = metadata.id.toString(),
                        slug = metadata.slug,
                        title = metadata.name,
                        sectionType = SectionType.COLLECTION
                    )
                events.send(NavigateEvent(ListArgs(listArguments)))
            }
            is ContentItem -> {
                // Stored before the event is sent, so the target page's init finds it by id.
                getRecommender().put(metadata)
                events.send(
                    NavigateEvent(
                        ContentPageArgs(
                            ContentPageContainerFragmentInternalParams(
                                contentItemId = metadata.id,
                                contentItemType = metadata.type,
                                welrezoId = metadata.welrezoId
                            )
                        )
                    )
                )
            }
        }
    }

    fun trackProductPageView(contentItem: ContentItem) {
        // Sends the view once per model. The flag is set only after both events are tracked.
        if (!analyticsSent) {
            analyticsManager.track(
                "PRODUCT_PAGE_VIEW",
                analyticsManager.defaultPlatforms,
                mapOf(
                    "id" to contentItem.id,
                    "name" to contentItem.slug,
                    "resource_type" to
                        AnalyticsConstants.ResourceTypeParam.toResourceTypeValue(
                            contentItem
                        )
                )
            )
            // The event name is the same, but it is sent only to the WELREZO platforms, with the
            // welrezo id instead of name and type.
            analyticsManager.track(
                "PRODUCT_PAGE_VIEW",
                analyticsManager.getPlatforms(AnalyticsPlatformName.WELREZO),
                mapOf(
                    "id" to contentItem.id,
                    "welrezo_id" to contentItem.welrezoId
                )
            )
            analyticsSent = true
        }
    }

    fun handleButtonAction(action: ButtonAction) {
        // Actions of any other ButtonAction type fall through to else and do nothing.
        when (action as? StandardContentItemPageButtonAction) {
            StandardContentItemPageButtonAction.CONSUME -> {
                pendingActions.post(ContentPageSentinel.SECOND)
            }
            StandardContentItemPageButtonAction.RESET_PROGRESS_AND_CONSUME -> {
                // Ebooks get "read" wording and every other type gets "listen" wording. Both
                // dialogs take the title and the authors as message arguments.
                val title: Int
                val message: Int
                if (contentItem.type == ContentType.EBOOK) {
                    title = R.string.ebook_reset_progress_and_read_dialog_title
                    message = R.string.ebook_reset_progress_and_read_dialog_message
                } else {
                    title = R.string.content_item_reset_progress_and_listen_dialog_title
                    message = R.string.content_item_reset_progress_and_listen_dialog_message
                }

                val dialogEvent =
                    AlertDialogConfig(
                        title = StringResource(title, null),
                        message =
                            StringResource(
                                message,
                                listOf(contentItem.title, contentItem.authorsString())
                            ),
                        negativeButtonRes = R.string.cancel,
                        positiveButtonRes = R.string.confirm,
                        onPositiveClick = ::markAsUnfinishedAndReset
                    )

                events.send(dialogEvent)
            }
            StandardContentItemPageButtonAction.TOGGLE_SAMPLE -> toggleSample()
            StandardContentItemPageButtonAction.LEAVE_RATING -> onLeaveRating(contentItem)
            else -> Unit
        }
    }

    fun onSeeAllRatingsClick() {
        getRecommender().put(contentItem)
        events.send(
            NavigateEvent(
                NavRatingsAction(
                    contentItemId = contentItem.id,
                    contentItemType = contentItem.type
                )
            )
        )
    }

    suspend fun updateDownloadIndicator(state: DownloadState) {
        // Items that cannot be downloaded keep their current indicator.
        if (!contentItem.canBeDownloaded) return

        downloadIndicatorState.value =
            downloadIndicatorWithTextModelMapper
                .buildModels(Location.CONTENT_ITEM_PAGE, contentItem, state)[0]
    }

    override suspend fun perform(item: Any?) {
        // Payloads that are not a ContentItem, or that belong to another id, are ignored.
        val updatedItem = item as? ContentItem ?: return
        if (updatedItem.id == contentItem.id) {
            // Only the dynamic fields from the update are merged into the current item; the rest
            // of the current item is kept.
            contentItem = contentItem.copyWithUpdatedDynamicFieldsFrom(updatedItem)
        }
    }

    /**
     * Download state changes are handled in onDownloadStateChangedSuspend. This overload is final
     * and does nothing.
     */
    final override fun onDownloadStateChanged(id: String, state: DownloadState) {
    }

    override fun onDownloadProgress(id: String, progress: Float) {
        if (contentItem.id != id) return
        // The progress is written into the existing indicator state without replacing the model.
        // Nothing happens when there is no indicator or it is not in progress.
        downloadIndicatorState.value?.downloadIndicatorState?.let {
            (it as? InProgressState)?.progress = progress
        }
    }

    fun handleUseCaseError(errorResult: UseCaseResult.Error) {
        // The pending-download flag is cleared first, for every error.
        isDownloadPending.set(false)
        val httpException = (errorResult as? UseCaseResult.Error.GenericError)?.e as? HttpException
        // Only a GenericError wrapping an HTTP 404 signals missing content. The generic error
        // handling below still runs afterwards.
        if (httpException != null && httpException.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            events.send(ContentNotFoundEvent)
        }
        handleError(errorResult, isBookmarkedState.value)
    }

    /**
     * Updates the subtitle from the cached trial data, or fetches the trial data from RevenueCat first
     */
    fun checkSubscriptionState() {
        // Cached trial data skips the RevenueCat request.
        if (trialDataState.value != null) {
            updateSubtitle()
            return
        }
        revenueCatManager.fetchTrialData(
            { trialData ->
                trialDataState.value = trialData
                updateSubtitle()
            },
            { updateSubtitle() }
        )
    }

    // Without an available trial offer the plain subtitle is shown, otherwise the trial period is filled in
    private fun updateSubtitle() {
        val trialData = trialDataState.value
        val profile = revenueCatManager.sharedPrefsPersistence.getUserProfile()
        subtitleState.value =
            if (profile?.isTrialConsumed == true || trialData != null && trialData.trialLength == null) {
                StringResource(2132017186, null)
            } else {
                StringResource(2132018126, listOf(trialDataState.value?.trialLength ?: ""))
            }
    }

    /**
     * Refreshes the subscription subtitle whenever the user profile changes.
     */
    @CallSuper
    override fun onUserProfileChanged(userProfile: UserProfile?, newUser: Boolean) {
        super.onUserProfileChanged(userProfile, newUser)
        // Runs after the base handling, so the subtitle reflects the new profile.
        checkSubscriptionState()
    }

    public final override fun onCleared() {
        super.onCleared()
        // Unregisters what the second init block registered.
        getFeedStore().removeListener(this)
    }

    // What the page's other pieces (its fragments, composables, click references and coroutines)
    // call on it and no file held, written from those callers.

    /** The item is the one the player holds (its cover is highlighted). */
    fun isHighlighted(): Boolean = getRecommender().lastOpenedContentItem?.id == contentItem.id

    /** The library button: add to or remove from the library (FavoriteButtonFactory). */
    val libraryButtonsState = derivedStateOf { FavoriteButtonFactory.create(contentItem, false) }

    /** The labelled details below the description (publisher, language, release). */
    val contentDetailsMapper = ContentDetailsMapper

    /** The page's first load is running (its loading indicator). */
    val loadingState = MutableLiveData(true)

    /** The item shown, for the pieces that read it as a function. */
    fun getContentItem(): ContentItem = contentItem

    fun contentItem(): ContentItem = contentItem

    fun setContentItem(item: ContentItem) {
        contentItem = item
    }

    /** The gate of play, read and download (VisitTracker.enforceLimit), and the rating rule. */
    val visitTracker: VisitTracker by inject()

    /** Reloads the page (the audiobook reloads its item). */
    open fun onModelUpdate() {}

    /** The secondary button (sample, re-listen, rate...) as the subclass builds it. */
    open fun secondaryAction(): StandardButtonModel? = secondaryAction

    /** The download button's action on the item shown. */
    fun currentContent(): ContentItem = contentItem

    /** The toolbar's fade as the page scrolls (0 at the top, 1 once the header is gone). */
    val toolbarScrollFraction: MutableState<Float> = mutableStateOf(0f)

    /** Whether the description has more lines than the collapsed five, and whether it is open. */
    val isDescriptionExpandable: MutableState<Boolean> = mutableStateOf(false)
    val isDescriptionExpanded: MutableState<Boolean> = mutableStateOf(false)

    /** The authors', narrator's and collection's link rows (ContentPageStateMapper 2, 13, 8). */
    val authorsSection = derivedStateOf { ContentPageStateMapper(this, 2).linksSection() }
    val narratorSection = derivedStateOf { ContentPageStateMapper(this, 13).linksSection() }
    val collectionSection = derivedStateOf { ContentPageStateMapper(this, 8).linksSection() }

    /** The toolbar's back and share buttons. */
    fun onToolbarButtonClick(model: ToolbarButtonModel) = handleNavigation(model)

    /** A link of the page (an author, the narrator, the collection, the serial) opens its page. */
    fun onLinkClick(link: Any) = navigateToMetadata(link)

    /** An error of the page's load (handleUseCaseError). */
    fun handleError(errorResult: UseCaseResult.Error) = handleUseCaseError(errorResult)

    /** The page's buttons (play, read, sample, rate...). */
    fun onStandardButtonClick(action: ButtonAction) = handleButtonAction(action)

    /** Opens the similar titles of the item shown (the list of ContentPageStateMapper's row). */
    fun onSeeAllSimilarTitlesClick(scenario: WelrezoScenario) {
        events.post(NavigateEvent(SimilarTitlesDirections(contentItem.id, scenario)))
    }

    /** Starts over: the progress of a finished item is dropped, then it plays or opens again. */
    fun markAsUnfinishedAndReset() {
        viewModelScope.launch {
            if (unmarkResourceAsFinishedAndResetProgressUseCase.execute(contentItem.id) is UseCaseResult.Success) {
                contentItem = contentItem.copy(finishedAt = null, consumed = 0)
                pendingActions.post(ContentPageSentinel.SECOND)
            }
        }
    }

    /**
     * After the item has loaded: the page view is tracked, the subscription subtitle, the
     * download button and the library button are brought up to date.
     */
    suspend fun onContentItemLoaded(item: ContentItem) {
        trackProductPageView(item)
        checkSubscriptionState()
        isInLibraryState.value = item.isFavorite == true
        // The download button's state (downloadStateCoroutine), in this coroutine.
        if (item.canBeDownloaded) downloadStateCoroutine(this).invoke(viewModelScope)
    }
}
