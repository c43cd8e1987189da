package app.campaign

import androidx.lifecycle.viewModelScope
import app.billing.RevenueCatTrialData
import app.billing.SubscriptionManager
import app.cache.FeedMemoryCache
import app.cache.WelrezoMemoryCache
import app.compose.player.LibraryState
import app.content.ui.CallToActionCardModel
import app.content.ui.CallToActionCardModelMapper
import app.nativedisplay.CleverTapNativeDisplayManager
import app.network.EventLiveData
import app.network.StringResource
import app.paging.CouponsViewModelContract
import app.paging.LoadingController
import app.review.InAppReviewManager
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.GetHomeFeedContentSectionsUseCase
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
    private val category: HomeCategories,
    private val getHomeFeedContentSectionsUseCase: GetHomeFeedContentSectionsUseCase,
    private val revenueCatManager: SubscriptionManager,
    private val inAppReviewManager: InAppReviewManager,
    private val callToActionCardModelMapper: CallToActionCardModelMapper,
    private val welrezoMemoryCache: WelrezoMemoryCache,
    private val cleverTapNativeDisplayManager: CleverTapNativeDisplayManager,
    private val feedMemoryCache: FeedMemoryCache
) : BaseViewModel(), CouponsViewModelContract {
    private var loadJob: Job? = null
    private var refreshJob: Job? = null

    var hasLoaded = false

    var targetImageHeight: Int? = null
    var profileHash: Int? = null

    private val _navigation = EventLiveData<Any>()
    val navigation = _navigation

    private val uiState = LibraryState()

    private val loadingController = LoadingController().apply { setListener(this@HomeViewModel) }

    init {
        if (category == HomeCategories.RECOMMENDED) {
            viewModelScope.launch {
                updateReferralCard(userProfileManager.userProfile)
            }
        }

        // Only an empty memory cache triggers a load when the model is created.
        if (feedMemoryCache.sections.isEmpty()) {
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch {
                onRefresh()
            }
        }
    }

    val onSectionClick: (Any) -> Unit = { section -> _navigation.value = section }
    val onSeeAllClick: (Any) -> Unit = { section -> _navigation.value = section }
    val onScrollEnd: () -> Unit = { onRefresh() }
    val onRetryClick: () -> Unit = { loadSections(1) }
    val onPullToRefresh: () -> Unit = {
        clearSections()
        loadSections(1)
    }
    val onCallToActionClick: (Any) -> Unit = { card -> _navigation.value = card }
    val onDismissBanner: () -> Unit = { uiState.fourthState.value = null }
    val onDismissCallToAction: () -> Unit = { uiState.firstState.value = null }

    override fun onRefresh() {
        // A request already in flight ignores further scroll-end calls.
        if (loadingController.isLoading()) return
        loadingController.loadNextPage()
    }

    override fun onProfileUpdated(userProfile: UserProfile?, justLoggedIn: Boolean) {
        super.onProfileUpdated(userProfile, justLoggedIn)
        updateReferralCard(userProfile)
    }

    fun updateReferralCard(userProfile: UserProfile?) {
        // Per-call state captured by the callbacks below, so each call to this method tracks its
        // own offerings answer.
        var isOfferingLoaded = false
        var offeringData: RevenueCatTrialData? = null

        // Rebuilds the subscription card; the button text stays as it is until the offerings have answered
        fun updateSubscriptionCard() {
            val currentCard = uiState.firstState.value
            val trialData = offeringData
            val buttonText = if (!isOfferingLoaded) {
                currentCard?.buttonText
            } else if (userProfile?.subscription?.cancelAtPeriodEnd == true) {
                StringResource(2132017950, null)
            } else if (userProfileManager.userProfile?.isTrialConsumed == true ||
                trialData != null && trialData.trialLength == null
            ) {
                StringResource(R.string.cta_card_button_subscribe, null)
            } else {
                StringResource(
                    R.string.cta_card_button_takeATrial,
                    listOf(trialData?.trialLength ?: "")
                )
            }
            uiState.firstState.value = CallToActionCardModel(
                type = CallToActionCardType.SUBSCRIPTION,
                title = StringResource(R.string.cta_card_title_shorts_premium, null),
                description = StringResource(R.string.cta_card_description_enjoy_ad_free, null),
                buttonText = buttonText,
                null
            )
        }

        if (category != HomeCategories.RECOMMENDED) return

        val subscription = userProfile?.subscription
        // An active subscription that is not set to cancel hides the card and skips the offerings
        // request; no subscription or a cancelling one shows it.
        val shouldShowSubscriptionOrTrialCard = if (subscription != null && !subscription.cancelAtPeriodEnd) {
            // clear subscription or trial card here if its an active subscription
            uiState.firstState.value = null
            false
        } else {
            true // Show subscription or trial card
        }

        if (shouldShowSubscriptionOrTrialCard) {
            // Drawn once before the offerings answer, keeping the current button text, or none on
            // first show.
            updateSubscriptionCard()
            revenueCatManager.fetchTrialData(
                { data ->
                    offeringData = data
                    isOfferingLoaded = true
                    updateSubscriptionCard()
                },
                {
                    // A failed request still counts as answered, so the card leaves its
                    // placeholder text.
                    isOfferingLoaded = true
                    updateSubscriptionCard()
                }
            )
        }

        // The referral card is set independently of the subscription card, and only for a
        // signed-in profile.
        val referralLinkCard = if (userProfile != null) {
            MiniCallToActionCardModel.SEND_REFERRAL_LINK
        } else {
            null
        }

        uiState.secondState.value = referralLinkCard
    }

    fun updateReviewPrompt() {
        if (category != HomeCategories.RECOMMENDED) return

        inAppReviewManager.updateReviewPrompt()

        // Update UI state with review banner from manager
        uiState.fourthState.value = inAppReviewManager.reviewBanner
    }

    override val sections: List<Any?>?
        get() = uiState.getItems()

    override fun clearSections() {
        uiState.items.value = null
    }

    override fun loadSections(pageIndex: Int) {
        // Only the latest request may write items, so an earlier one is cancelled.
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            if (pageIndex == 1) {
                // Cached sections for this category are shown at once, before the network answers.
                category.queryFilter?.let { feedMemoryCache.sections[it] }?.let { sections ->
                    uiState.items.value = sections
                }
            }

            val response = getHomeFeedContentSectionsUseCase.execute(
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
                    profileHash = userProfileManager.userProfile?.let { profile ->
                        (profile.subscription?.hashCode() ?: 0) * 31 + (profile.profile?.hashCode() ?: 0)
                    }
                    noInternet.value = false
                    // Appends the page to the items already shown; with nothing shown the page
                    // becomes the whole list.
                    uiState.items.value = uiState.getItems()?.plus(response.data) ?: response.data

                    // Also update review card status when first page is loaded
                    if (pageIndex == 1) {
                        updateReferralCard(userProfileManager.userProfile)
                        updateReviewPrompt()
                    }
                    // The page size lets the controller judge whether more pages remain; requests
                    // ask for 10.
                    loadingController.onPageLoaded(response.data.size)
                }

                is UseCaseResult.Error -> {
                    // The flag tells the error handler whether items are already on screen.
                    handleError(response, !uiState.getItems().isNullOrEmpty())
                }
            }

            // Runs after both success and error so the loading flag is always cleared.
            loadingController.onLoadingFinished()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        when {
            isLoading -> {
                // The loading indicator is suppressed while cached sections exist; the finished
                // state is always sent.
                if (feedMemoryCache.sections.isEmpty()) {
                    events.value = LoadingState(isLoading)
                }
            }

            else -> events.value = LoadingState(isLoading)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches this model so the controller no longer calls back after it is cleared.
        loadingController.setListener(null)
    }
}
