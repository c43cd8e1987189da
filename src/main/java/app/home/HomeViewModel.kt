/*
 * Loads the home screen's data. loadHome shows the loading state before the first load finishes,
 * then refreshHome fetches the user profile through the library repository. On success, or when
 * nobody is signed in, applyUnseenCouponsCount clears the offline flag, ends loading, posts
 * HomeLoaded and copies the profile's unseen coupon count into Compose state for the badge. On
 * failure, loading ends and the error goes to handleError.
 */
package app.home

import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.locale2.StoreLocaleManager
import app.network.EventLiveData
import app.notification.NotificationHelper
import app.sync2.ContentSessionManager
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.ClearSessionUseCase
import app.usecase.LogoutUseCase2
import app.usecase.SubmitConsumedSecondsUseCase
import app.usecase.SyncVisitsUseCase
import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName
import kotlinx.coroutines.launch

class HomeViewModel(
    val reactivateSubscriptionUseCase: ClearSessionUseCase,
    private val sendVisitsUseCase: SyncVisitsUseCase,
    private val submitConsumedSecondsUseCase: SubmitConsumedSecondsUseCase,
    val voxaNotificationManager: NotificationHelper,
    val markCouponsAsSeenUseCase: LogoutUseCase2,
    private val localizationManager: StoreLocaleManager,
    contentSessionReporter: ContentSessionManager,
    analyticsManager: AnalyticsTracker,
) : BaseViewModel() {

    val isLoading = mutableStateOf(false)

    /** The title the notification prompt shows (NotificationSheetContent); HomeFragment sets it. */
    private val _notificationRationaleModel: MutableState<NotificationRationaleWithContentBottomSheetModel?> = mutableStateOf(null)
    val notificationRationaleModel: MutableState<NotificationRationaleWithContentBottomSheetModel?> get() = _notificationRationaleModel

    private val _hasUnseenCoupons = mutableStateOf(false)
    val hasUnseenCoupons: MutableState<Boolean> get() = _hasUnseenCoupons

    private val _unseenCouponsCountState = mutableStateOf(0)
    val unseenCouponsCountState: MutableState<Int> get() = _unseenCouponsCountState

    private val _showCouponBadge = mutableStateOf(false)
    val showCouponBadge: MutableState<Boolean> get() = _showCouponBadge

    /**
     * Starts false and is set only in applyUnseenCouponsCount, never reset, so once true it stays
     * true for the life of the view model.
     */
    private var profileLoaded = false

    /** True once a home load has applied the profile (HomeLoaded): the tabs' feeds may load then. */
    val shouldLoadContent: Boolean
        get() = profileLoaded

    init {
        // Unsent consumed seconds are submitted in a coroutine in viewModelScope, so a pending
        // submission is cancelled when this view model is cleared.
        submitConsumedSecondsUseCase.sendUnsentSecondsIfNeeded(viewModelScope)
        // Runs once per view model instance and sends HOME_INIT only to the platforms the tracker
        // returns for CLEVERTAP.
        AnalyticsTracker.dispatchNoParams(
            analyticsManager, analyticsManager.getPlatforms(AnalyticsPlatformName.CLEVERTAP), "HOME_INIT"
        )
    }

    /**
     * A separate event stream from the base class's events; this class posts only HomeLoaded to
     * it.
     */
    private val _uiEvents = EventLiveData()
    val uiEventsPublic: EventLiveData = _uiEvents

    fun loadHome() {
        // On the first call profileLoaded is false, so LoadingState(true) is posted; after a load
        // has succeeded, later calls reload without it.
        val shouldReport = !profileLoaded
        if (shouldReport) events.post(LoadingState(true))
        // Runs in viewModelScope, so an unfinished fetch is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            refreshHome()
        }
    }

    suspend fun refreshHome() {
        // Without a signed-in profile there is nothing to fetch; just apply the local state.
        if (getProfileManager().getUserProfile() == null) {
            applyUnseenCouponsCount()
            return
        }
        // On success the coupon count is read back from getProfileManager(), not from result.
        when (val result = getLibraryRepository().fetchUserProfile()) {
            is UseCaseResult.Success -> {
                applyUnseenCouponsCount()
            }

            is UseCaseResult.Error -> {
                // Loading ends before handleError runs, and handleError receives whether a load
                // had already succeeded.
                events.post(LoadingState(false))
                handleError(result, profileLoaded)
            }
        }
    }

    private fun applyUnseenCouponsCount() {
        // Any successful or signed-out load clears the no-internet flag.
        noInternetPublic.value = false
        events.post(LoadingState(false))
        _uiEvents.post(HomeLoaded)
        val userProfile = getProfileManager().getUserProfile()
        // A null profile or null count gives 0; for example, a count of 3 turns the badge on and 0
        // turns it off.
        _unseenCouponsCountState.value = userProfile?.unseenCouponsCount ?: 0
        _showCouponBadge.value = _unseenCouponsCountState.value > 0
        // Set last, and also on the signed-out path, so shouldLoadContent becomes true there too
        // and later loadHome calls skip LoadingState(true).
        profileLoaded = true
    }

    /**
     * A refresh is a full loadHome, so after the first load it shows no loading state.
     */
    override fun onRefresh() {
        loadHome()
    }

}
