/*
 * Base class for screen ViewModels. It gives them shared handling of item actions, downloads,
 * sharing, ratings, subscription prompts and a no-internet state. Dependencies resolve from a Koin
 * scope created for each instance. Init registers the instance with the sync session manager and
 * the profile persistence, and onCleared removes it from both. User intents are turned into event
 * objects posted on events for the screen to carry out. Subclasses hook in through onStateChanged,
 * onRefresh and the open action handlers.
 */
package app.ui.fragment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.VolatileMemoryCache
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import app.download.OfflineDownloadManager
import app.download.indicator.CardEvent
import app.ebook.offline.DownloadManager
import app.ebook.offline.OfflineContentManager
import app.ebook.offline.ProcessDownloadActionCoroutine
import app.library.ui.LibraryViewModel
import app.network.EventLiveData
import app.network.PriceFormat
import app.network.StringResource
import app.offline2.EbookDownloadManager
import app.persistence.SharedPrefsListener
import app.persistence.SharedPrefsPersistence
import app.share.ShareModel
import app.subscription.activate.ActionTrigger
import app.sync.ContentItemSyncer
import app.sync.SyncEvent
import app.sync.Syncer
import visits.VisitTracker
import app.usecase.FetchUserProfileUseCase
import app.usecase.MarkResourceAsFinishedUseCase
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.compose.molecules.ContentItemContextualMenuAction
import com.quadevo.voxa.core.mylibrary.LibraryAction
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.shared.utils.share.ShareItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import java.lang.ref.WeakReference

abstract class BaseViewModel : ViewModel(), Syncer, KoinScopeComponent, SharedPrefsListener {

    // Declared before the injected properties: their delegates read the scope, and init reads two
    // of them while the properties below are initialised in order.
    final override val scope: Scope by lazy { createScope(this) }

    /**
     * Starts with no value, which runWithLoading treats as 0; a value above 0 means counted blocks
     * are still running. Its value is set through setValue, which LiveData allows only on the main
     * thread.
     */
    val loadingCounter: MutableLiveData<Int> = MutableLiveData()

    /**
     * Each dependency resolves from Koin on first access under a lock. sessionManager and
     * profileManager are first read by init, the rest on first use.
     */
    private val sessionManager: ContentItemSyncer
            by inject()
    @get:JvmName("profileManagerValue")
    private val profileManager: SharedPrefsPersistence
            by inject()
    @get:JvmName("libraryRepositoryValue")
    private val libraryRepository: FetchUserProfileUseCase
            by inject()
    private val offlineDownloadManager: OfflineDownloadManager
            by inject()
    private val ebookDownloader: EbookDownloadManager
            by inject()
    private val downloadPolicy: VisitTracker
            by inject()
    @get:JvmName("feedStoreValue")
    private val feedStore: DownloadManager
            by inject()
    private val libraryActions: LibraryViewModel
            by inject()
    private val contentRepository: MarkResourceAsFinishedUseCase
            by inject()
    private val recommendationsStore: VolatileMemoryCache
            by inject()

    /**
     * Compose state seeded from the persisted profile when the instance is built, refreshed by
     * onUserProfileChanged and read by isSubscribed, so composables reading it recompose on
     * change.
     */
    private val subscribedState = mutableStateOf(profileManager.isSubscriptionActive())

    private val noInternet = MutableLiveData(false)
    /**
     * The same object as noInternet, not a copy, so handleError and the retry click change what
     * observers of this field see.
     */
    val noInternetPublic: MutableLiveData<Boolean> = noInternet

    val events: EventLiveData = EventLiveData()

    /**
     * Handed to library actions and download managers so the commands they issue reach the screen
     * through events.
     */
    val baseCommands: Function1<ViewModelCallbacks, Unit> = { events.post(it) }

    /**
     * Goes through runWithLoading(false), so every block launched this way counts in
     * loadingCounter.
     */
    val blockLauncher: Function1<suspend () -> Unit, Unit> =
        { block -> runWithLoading(false) { block() } }

    init {
        // Held weakly, so the session manager's list does not keep this instance alive; onCleared
        // removes the entry by identity.
        sessionManager.listeners.add(WeakReference(this))
        // Profile changes then arrive in onUserProfileChanged until onCleared unregisters.
        profileManager.addListener(this)

        // Collected in viewModelScope, so collection stops when the ViewModel is cleared; each
        // event goes to onStateChanged, which does nothing unless a subclass overrides it.
        sessionManager.events.onEach { onStateChanged(it) }.launchIn(viewModelScope)
    }

    fun getRecommender(): VolatileMemoryCache = recommendationsStore

    /** The titles tapped to open their pages (kept where the page starts from them). */
    val contentTracker: ContentTracker get() = ContentTracker(recommendationsStore)

    /**
     * Returns true when the action was taken on; false when the item is not a ContentItem or the
     * action matches no branch, so the caller can handle it another way.
     */
    open fun onContextualAction(contentItem: Any?, action: CardEvent): Boolean {
        val contentItem = contentItem as? ContentItem ?: return false

        when (action) {
            is LibraryAction -> libraryActions.handleAction(contentItem, action, baseCommands)
            ContentItemContextualMenuAction.SHARE -> shareItem(contentItem)
            ContentItemContextualMenuAction.LEAVE_RATING -> onLeaveRating(contentItem)
            ContentItemContextualMenuAction.MARK_AS_FINISHED -> {
                // Launched without runWithLoading, so no loader shows; the method returns true
                // before the request completes.
                viewModelScope.launch {
                    // On success the session manager is told the item is outdated; an error result
                    // is dropped without feedback.
                    when (val result = contentRepository.run(contentItem.id)) {
                        is UseCaseResult.Success -> sessionManager.onContentItemOutdated(
                            contentItem,
                            false
                        )
                        is UseCaseResult.Error -> Unit
                    }
                }
            }
            else -> return false
        }

        return true
    }

    open fun onStateChanged(event: SyncEvent) {}

    open fun onRefresh() {}

    open fun handleNavigation(model: ToolbarButtonModel) {
        when (model.type) {
            ToolbarButtonType.BACK -> events.post(ClearCache)
            else -> Unit
        }

        // Independent of the type check above: any button with an anchor, BACK included, is also
        // expanded.
        if (model.anchor.value != null) {
            model.isExpanded.value = true
        }
    }

    fun onLeaveRating(contentItem: ContentItem) {
        // Nothing happens when the policy refuses; otherwise the item goes into
        // recommendationsStore, the cache contentTracker wraps, before the event is posted.
        if (!downloadPolicy.canRate(contentItem)) return
        recommendationsStore.put(contentItem)
        events.post(ContentItemAction(contentItem.type, contentItem.id, contentItem.welrezoId))
    }

    fun runWithLoading(checkLoader: Boolean, block: suspend CoroutineScope.() -> Unit): Job {
        // With checkLoader true the counter is never touched. Example: two calls with false raise
        // it to 2 at once, before either coroutine starts, and it returns to 0 after both finish.
        if (!checkLoader) loadingCounter.value = (loadingCounter.value ?: 0) + 1
        return viewModelScope.launch {
            try {
                block()
            } finally {
                // Runs whether block returns normally, throws or is cancelled.
                if (!checkLoader) loadingCounter.value = (loadingCounter.value ?: 0) - 1
            }
        }
    }

    /**
     * Only a Success result runs action; an error from the profile fetch is ignored.
     */
    suspend fun runIfSuccess(action: Function0<Unit>) {
        when (val result = libraryRepository.fetchUserProfile()) {
            is UseCaseResult.Success -> action.invoke()
            is UseCaseResult.Error -> Unit
        }
    }

    open fun onActivateSubscription(trigger: ActivateSubscriptionFragmentTrigger) {
        events.post(OpenActivateSubscription(trigger))
    }

    /** The subscription screen, opened from [trigger] (the screen's default one when null). */
    fun openSubscription(trigger: ActivateSubscriptionFragmentTrigger?) = onActivateSubscription(trigger ?: ActionTrigger.confirm)

    fun shareItem(item: ContentItem) {
        val fields = ShareModel(
            item.title,
            item.authorsString(),
            item.slug,
            when (item.type) {
                ContentType.AUDIOBOOK -> ShareItemType.AUDIOBOOK
                ContentType.SERIAL -> ShareItemType.SERIAL
                ContentType.EBOOK -> ShareItemType.EBOOK
                else -> null
            },
            item.id,
            item.welrezoId
        )
        events.post(ShareItem(fields))
    }

    fun handleError(errorResult: UseCaseResult.Error, showError: Boolean) {
        // Only a no-internet error with showError false switches on the no-internet state; other
        // errors, or showError true, do nothing here.
        if (errorResult is UseCaseResult.Error.NoInternetConnectivityError && !showError) {
            noInternet.value = true
        }
    }

    fun getSessionManagerState() = sessionManager

    /** The no-internet state's retry: the state goes and the screen loads again. */
    fun onRetryFromNoInternetStateClick() {
        // Cleared before onRefresh, so a refresh that hits no internet again can set it back to
        // true.
        noInternet.value = false
        onRefresh()
    }

    /** The no-internet state's other choice: the downloaded titles, which play offline. */
    fun onViewDownloadedContentFromNoInternetStateClick() = events.post(OpenDownloads)

    override fun execute() {}

    /**
     * These three overrides are empty and final, so subclasses cannot supply their own.
     */
    final override fun onResumed() {}

    final override fun onToggle(value: Boolean?) {}

    final override fun onUrl(url: String?) {}

    override suspend fun perform(payload: Any?) {}

    open fun navigateBack() = events.post(ClearCache)

    override fun onUserProfileChanged(profile: UserProfile?, changed: Boolean) {
        // Reads the subscription flag again from persistence; the profile and changed arguments
        // are not used.
        subscribedState.value = profileManager.isSubscriptionActive()
    }

    override fun onCleared() {
        super.onCleared()
        // Matches by identity on the referent; entries whose referent was collected stay in the
        // list.
        sessionManager.listeners.removeIf { it.get() === this }
        profileManager.removeListener(this)
    }

    /**
     * True only for a logged-in user whose profile lacks preferences; a logged-out user always
     * gets false.
     */
    fun needsPreferences(): Boolean {
        return if (profileManager.isLoggedIn()) {
            val profile = profileManager.getUserProfile()

            // && binds tighter than ||: true when both category lists are null or empty, or when
            // no daily target is set. Example: no categories, subcategories [3], target 20 gives
            // false; any profile with a null target, or a null profile, gives true.
            profile?.profile?.favouriteCategoryIds.isNullOrEmpty() &&
                    profile?.profile?.favouriteSubcategoryIds.isNullOrEmpty() ||
                    profile?.profile?.targetMinutesPerDay == null
        } else {
            false
        }
    }

    fun isSubscribed() = subscribedState.value

    fun getFeedStore() = feedStore

    fun getLibraryRepository() = libraryRepository

    fun getProfileManager() = profileManager

    companion object {
        /**
         * Lives in the companion so it can read the passed ViewModel's private downloadPolicy.
         */
        fun performDownloadAction(
            manager: OfflineContentManager,
            viewModel: BaseViewModel,
            contentItem: ContentItem,
            action: DownloadIndicatorWithTextModel.Action
        ) {
            val downloadLimiter = viewModel.downloadPolicy
            // Actions needing remote content run ProcessDownloadActionCoroutine on the manager,
            // whose callbacks post refresh, subscription, limit, unlock and price events to the
            // ViewModel.
            if (action.needsRemoteContent) {
                manager.launch(
                    block = ProcessDownloadActionCoroutine(
                        downloadLimiter,
                        contentItem,
                        { viewModel.events.post(RefreshSubscription) },
                        { viewModel.onActivateSubscription(ActionTrigger.confirm) },
                        { viewModel.events.post(BasicConsumptionLimitExceeded) },
                        { viewModel.events.post(UnlimitedConsumptionLimitExceeded) },
                        { viewModel.events.post(ShowUnlockContentBottomSheet) },
                        manager,
                        action, false, {},
                        viewModel.baseCommands,
                        { price: PriceFormat -> viewModel.events.post(ShowMessage(price)) },
                    )
                )
            } else {
                // Otherwise the manager downloads directly; its message callback is posted through
                // manager.mainHandler before it reaches events.
                manager.startDownload(
                    contentItem,
                    action,
                    false, {},
                    { resourceId: Int ->
                        manager.mainHandler.post { viewModel.events.post(ShowMessage(StringResource(resourceId))) }
                    },
                    viewModel.baseCommands,
                )
            }
        }
    }

    fun onDownloadAction(
        action: DownloadIndicatorWithTextModel.Action?,
        contentItem: ContentItem
    ) {
        // A null action is ignored; audiobooks go to offlineDownloadManager, ebooks to
        // ebookDownloader, other types do nothing.
        action ?: return

        when (contentItem.type) {
            ContentType.AUDIOBOOK -> performDownloadAction(
                offlineDownloadManager,
                this,
                contentItem,
                action
            )
            ContentType.EBOOK -> performDownloadAction(
                ebookDownloader,
                this,
                contentItem,
                action
            )
            else -> Unit
        }
    }
}
