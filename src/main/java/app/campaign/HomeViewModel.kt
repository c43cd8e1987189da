/*
 * Backs one home feed tab: it loads paged content sections for its category and, on the first
 * page, shows that category's cached sections while the request runs. All feed, card and banner
 * state lives in one shared LibraryState. A PagingController drives paging with this model as its
 * listener, and scroll end, retry and pull-to-refresh all lead to onRefresh or loadPage. For the
 * recommended category it also builds a subscription or trial card from the user's subscription
 * and trial data, a referral card for signed-in users, and the review banner.
 */
package app.campaign

import androidx.lifecycle.viewModelScope
import app.billing.RevenueCatTrialData
import app.billing.SubscriptionManager
import app.cache.FeedMemoryCache
import app.cache.WelrezoMemoryCache
import app.compose.player.LibraryState
import app.content.ui.CallToActionCardModel
import app.nativedisplay.CleverTapNativeDisplayManager
import app.network.EventLiveData
import app.network.StringResource
import app.paging.CouponsViewModelContract
import app.paging.PagingController
import review.banner.ReviewBannerManager
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.GetContentSectionsUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import com.quadevo.voxa.compose.molecules.CallToActionCardType
import com.quadevo.voxa.data.models.ContentImageHeights
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.HomeCategories
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(
    val category: HomeCategories,
    private val getHomeFeedContentSectionsUseCase: GetContentSectionsUseCase,
    private val revenueCatManager: SubscriptionManager,
    private val inAppReviewManager: ReviewBannerManager,
    private val welrezoMemoryCache: WelrezoMemoryCache,
    private val cleverTapNativeDisplayManager: CleverTapNativeDisplayManager,
    val feedMemoryCache: FeedMemoryCache
) : BaseViewModel(), CouponsViewModelContract {
    /**
     * Each loadPage cancels the previous job, so only the latest page request writes the items.
     */
    private var loadJob: Job? = null
    private var refreshJob: Job? = null

    var hasLoaded = false

    /**
     * May be null; loadPage maps it to the nearest image size key for the request.
     */
    var targetImageHeight: Int? = null
    /**
     * Recomputed after every successful page; stays null while no profile is available.
     */
    var profileHash: Int? = null

    private val _navigation = EventLiveData()
    val navigation = _navigation

    val uiState = LibraryState()

    /**
     * Declared before the init block, because init may call onRefresh, which reads this
     * controller. The listener is removed again in onCleared.
     */
    val loadingController = PagingController().apply { setListener(this@HomeViewModel) }

    init {
        // Only the recommended tab carries the referral and subscription cards.
        if (category == HomeCategories.RECOMMENDED) {
            viewModelScope.launch {
                updateReferralCard(getProfileManager().getUserProfile())
            }
        }

        // An initial load starts only when no category has cached sections; otherwise the first
        // load waits for a scroll, retry or pull-to-refresh.
        if (feedMemoryCache.sections.isEmpty()) {
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch {
                onRefresh()
            }
        }
    }

    val onSectionClick: (Any) -> Unit = HomeActionHandler(this, 6)
    val onSeeAllClick: (Any) -> Unit = { section -> _navigation.value = section }
    /**
     * Goes through onRefresh, so a scroll end while a page is loading is ignored.
     */
    val onScrollEnd: () -> Unit = { onRefresh() }
    /**
     * Unlike pull-to-refresh, retry keeps the current items, so handleError can still tell that
     * content is on screen.
     */
    val onRetryClick: () -> Unit = { loadPage(1) }
    val onPullToRefresh: () -> Unit = {
        clearItems()
        loadPage(1)
    }
    val onCallToActionClick: (Any) -> Unit = HomeActionHandler(this, 3)
    val onCategoryClick: (Any) -> Unit = HomeActionHandler(this, 0)
    val onItemClick: (Any) -> Unit = HomeActionHandler(this, 1)
    val onPlayableItemClick: (Any) -> Unit = HomeActionHandler(this, 2)
    val onBannerClick: (Any) -> Unit = { banner -> _navigation.value = banner }
    val onMiniCallToActionClick: (Any) -> Unit = HomeActionHandler(this, 5)
    val onDisplayUnitViewed: (Any) -> Unit = HomeActionHandler(this, 4)
    // What HomeActionHandler (the feed's clicks) calls on this model and no file held.

    /** The screen's navigation (its events, which the fragment carries out). */
    val navigationEvents get() = events

    /** The feed's own actions (CampaignAction) for HomeEventHandler. */
    val mutableHomeActions get() = _navigation

    val profileRepository get() = getProfileManager()
    // What HomeSectionsLoader (the audiobooks tab's first page) reads: the feed's image size and
    // its sections use case.
    val imageWidth get() = targetImageHeight
    val fetchSections get() = getHomeFeedContentSectionsUseCase
    val welrezoCache get() = welrezoMemoryCache
    val cleverTapManager get() = cleverTapNativeDisplayManager
    var isDisplayUnitViewedSent = false

    /** The offerings' last answer (the subscription card's), which tells whether a trial is offered. */
    private var lastTrialData: RevenueCatTrialData? = null

    /** A trial is offered to this user (the offerings name its length). */
    fun canStartTrial(): Boolean = lastTrialData?.trialLength != null

    /**
     * Clears only the review banner slot; the next first-page load calls updateReviewPrompt, which
     * sets it again.
     */
    val onDismissBanner: () -> Unit = { uiState.tertiaryItemState.value = null }
    /**
     * Clears the subscription card; the next updateReferralCard for a user without an active
     * subscription rebuilds it.
     */
    val onDismissCallToAction: () -> Unit = { uiState.sectionState.value = null }

    override fun onRefresh() {
        // Prevents a second page request while one is running.
        if (loadingController.isLoading()) return
        loadingController.loadNextPage()
    }

    override fun onUserProfileChanged(userProfile: UserProfile?, justLoggedIn: Boolean) {
        super.onUserProfileChanged(userProfile, justLoggedIn)
        updateReferralCard(userProfile)
    }

    /**
     * Does nothing outside the recommended category. The flag and data below are shared with the
     * nested function and the two fetch callbacks, so each updateSubscriptionCard call sees the
     * latest offering answer.
     */
    fun updateReferralCard(userProfile: UserProfile?) {
        var isOfferingLoaded = false
        var offeringData: RevenueCatTrialData? = null

        // Rebuilds the subscription card; the button text stays as it is until the offerings have answered
        fun updateSubscriptionCard() {
            val currentCard = uiState.sectionState.value
            val trialData = offeringData
            // Before the offerings answer, the current button text is reused. On the very first
            // build that text is null.
            val buttonText = if (!isOfferingLoaded) {
                currentCard?.buttonText
            } else if (userProfile?.subscription?.cancelAtPeriodEnd == true) {
                StringResource(2132017950, null)
            } else if (getProfileManager().getUserProfile()?.isTrialConsumed == true ||
                trialData != null && trialData.trialLength == null
            ) {
                StringResource(R.string.cta_card_button_subscribe, null)
            } else {
                StringResource(
                    R.string.cta_card_button_takeATrial,
                    listOf(trialData?.trialLength ?: "")
                )
            }
            uiState.sectionState.value = CallToActionCardModel(
                CallToActionCardType.SUBSCRIPTION,
                StringResource(R.string.cta_card_title_shorts_premium, null),
                StringResource(R.string.cta_card_description_enjoy_ad_free, null),
                buttonText,
                null
            )
        }

        if (category != HomeCategories.RECOMMENDED) return

        val subscription = userProfile?.subscription
        // An active subscription that is not cancelling clears the card and skips the trial fetch.
        // A null profile or subscription, or a cancelling one, shows the card.
        val shouldShowSubscriptionOrTrialCard = if (subscription != null && !subscription.cancelAtPeriodEnd) {
            // clear subscription or trial card here if its an active subscription
            uiState.sectionState.value = null
            false
        } else {
            true // Show subscription or trial card
        }

        if (shouldShowSubscriptionOrTrialCard) {
            // The card is built at once with the carried-over button text, then rebuilt when
            // either callback fires.
            updateSubscriptionCard()
            revenueCatManager.fetchTrialData(
                { data ->
                    offeringData = data
                    // Kept for canStartTrial. The failure callback leaves any earlier value in
                    // place.
                    lastTrialData = data
                    isOfferingLoaded = true
                    updateSubscriptionCard()
                },
                {
                    isOfferingLoaded = true
                    updateSubscriptionCard()
                }
            )
        }

        // The referral card shows only for a signed-in user and is cleared when the profile is
        // null.
        val referralLinkCard = if (userProfile != null) {
            MiniCallToActionCardModel.SEND_REFERRAL_LINK
        } else {
            null
        }

        uiState.primaryItemState.value = referralLinkCard
    }

    fun updateReviewPrompt() {
        if (category != HomeCategories.RECOMMENDED) return

        // The manager refreshes its banner first, so the banner read next reflects the current
        // prompt state.
        inAppReviewManager.updateReviewPrompt()

        // Update UI state with review banner from manager
        uiState.tertiaryItemState.value = inAppReviewManager.reviewBanner
    }

    override val items: List<*>?
        get() = uiState.items()

    override fun clearItems() {
        uiState.itemsState.value = null
    }

    override fun loadPage(pageIndex: Int) {
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            if (pageIndex == 1) {
                // With a query filter that has cached sections, those are shown at once on the
                // first page; the network response then replaces them.
                category.queryFilter?.let { feedMemoryCache.sections[it] }?.let { sections ->
                    uiState.itemsState.value = sections
                }
            }

            // Pages hold 10 sections each, with images sized for targetImageHeight.
            val response = getHomeFeedContentSectionsUseCase.getContentSections(
                ContentSectionsRequest(
                    category.queryFilter,
                    ContentImageHeights.generateMostClosestImageKey(targetImageHeight),
                    pageIndex,
                    10
                )
            )

            when (response) {
                is UseCaseResult.Success -> {
                    // Hash over the subscription and profile of the current user
                    profileHash = getProfileManager().getUserProfile()?.let { profile ->
                        (profile.subscription?.hashCode() ?: 0) * 31 + (profile.profile?.hashCode() ?: 0)
                    }
                    noInternetPublic.value = false
                    // The first page replaces the items shown; later pages are appended, and with
                    // nothing shown the page becomes the whole list.
                    uiState.itemsState.value = if (pageIndex == 1) response.data else uiState.items()?.plus(response.data) ?: response.data

                    // Also update review card status when first page is loaded
                    if (pageIndex == 1) {
                        // A fresh first page also refreshes the cards, so a new subscription or
                        // sign-in shows without a separate trigger.
                        updateReferralCard(getProfileManager().getUserProfile())
                        updateReviewPrompt()
                    }
                    // Reports the page size to the controller, which decides from it whether more
                    // pages follow.
                    loadingController.onPageLoaded(response.data.size)
                }

                is UseCaseResult.Error -> {
                    // The second argument tells the error handling whether items are already on
                    // screen.
                    handleError(response, !uiState.items().isNullOrEmpty())
                }
            }

            // Runs after both success and error, so the controller leaves its loading state either
            // way.
            loadingController.finishLoading()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        when {
            isLoading -> {
                // While cached sections exist, the loading indicator is not shown, but the end of
                // loading is always posted.
                if (feedMemoryCache.sections.isEmpty()) {
                    events.value = LoadingState(isLoading)
                }
            }

            else -> events.value = LoadingState(isLoading)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the controller's reference to this cleared model.
        loadingController.setListener(null)
    }
}
