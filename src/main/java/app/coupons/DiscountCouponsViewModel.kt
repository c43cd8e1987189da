/*
 * Holds the discount coupons screen state: the toolbar, the status tabs, the subtitle, a dialog
 * state that owns the coupon list, and the count of available coupons. A PagingController drives
 * loading through the contract members at the end of the class. It calls loadPage, clearItems and
 * setLoading, and loadCoupons reports each page back through onPageLoaded and finishLoading. The
 * first successful page after a clear picks either an empty state or a list state, and later pages
 * append to that list. The subtitle follows the stored profile at start and on every profile
 * change.
 */
package app.coupons

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import app.content.ui.DiscountCouponModelMapper
import app.content.ui.PlanPlaceholder
import app.content.ui.TabRowModel
import app.content.ui.ToolbarButtonModel
import app.content.ui.ToolbarModel
import app.coroutines.flow.CoroutineDispatchers
import app.network.PluralFormat
import app.network.StringResource
import app.compose.player.DiscountCouponsEmptyState
import app.compose.player.DiscountCouponsEmptyStateButton
import com.quadevo.voxa.compose.organisms.DiscountCouponsEmptyStateButtonId
import app.time.DateFormatter
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.ApplyDiscountUseCase
import app.usecase.GetReferralCouponsUseCase
import com.quadevo.voxa.data.models.GetReferralCouponsRequest
import com.quadevo.voxa.data.models.ReferralCouponStatus
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paging.CouponsViewModelContract
import app.paging.PagingController as LoadingTracker
import app.persistence.SharedPrefsPersistence
import app.ui.fragment.CouponListDialogState
import app.ui.fragment.CouponEmptyDialogState
import app.ui.fragment.DialogState

class DiscountCouponsViewModel(
    val tabRowModelMapper: PlanPlaceholder,
    val getReferralCouponsUseCase: GetReferralCouponsUseCase,
    val applyCouponUseCase: ApplyDiscountUseCase,
    val discountCouponModelMapper: DiscountCouponModelMapper,
    val dateFormatter: DateFormatter,
) : BaseViewModel(), CouponsViewModelContract {

    val toolbarState = ToolbarModel(
        listOf(ToolbarButtonModel(ToolbarButtonType.BACK)),
        StringResource(R.string.label_member_discount_coupons),
    )
    /**
     * Built lazily with one tab per status; selectedStatus below is derived from this row's
     * selected tab value.
     */
    val tabRowState: TabRowModel by lazy { CouponStateInitializer(this, 2).invoke() as TabRowModel  }
    val selectedStatus: State<ReferralCouponStatus> = derivedStateOf { CouponStateInitializer(this, 1).invoke() as ReferralCouponStatus  }
    /**
     * Null means no page has been applied since the last clear; loadCoupons then sets either an
     * empty state or a list state that owns the loaded coupons.
     */
    val dialogState: MutableState<DialogState?> = mutableStateOf(null)
    val loadingTracker: LoadingTracker = LoadingTracker()
    val subtitle = mutableStateOf<StringResource?>(null)
    val availableCouponCount: MutableState<Int> = mutableStateOf(0)

    init {
        // Registered before anything loads, so the tracker's page requests and loading changes
        // reach this view model.
        loadingTracker.setListener(this as CouponsViewModelContract?)
        updateSubtitle(SharedPrefsPersistence.getUserProfile())
    }

    override fun onRefresh() {
        loadingTracker.refresh()
    }

    fun updateSubtitle(userProfile: UserProfile?) {
         // Only a profile with hasActiveCoupons true and a subscription produces a subtitle; any
         // other profile clears it. The period end uses a day, full month name and four-digit year
         // pattern, and a null from formatOrNull is passed through as the argument.
         subtitle.value = userProfile?.takeIf { it.hasActiveCoupons == true }?.subscription?.let {
            val formattedDate = dateFormatter.formatOrNull(it.currentPeriodEnd, "d MMMM yyyy")
            StringResource(R.string.available_coupons_subtitle, listOf(formattedDate))
        }
    }

    /**
     * Returns null unless the dialog state is a list state, so nothing can be appended while the
     * empty state is shown.
     */
    fun getCoupons() = (dialogState.value as? CouponListDialogState)?.items

    fun clearDialog() {
        dialogState.value = null
    }

    fun loadCoupons(pageNumber: Int) {
        viewModelScope.launch {
            // The status is captured once in the request, so the AVAILABLE check below uses the
            // status that was actually requested, even if the tab changes meanwhile.
            val getReferralCouponsRequest = GetReferralCouponsRequest(pageNumber, selectedStatus.value)
            val result = getReferralCouponsUseCase.execute(getReferralCouponsRequest)
            if (result is UseCaseResult.Success) {
                noInternetPublic.value = false
                // Only the first successful response after a clear chooses the state. If page 1 is
                // empty, the empty state stays, and later pages add nothing because getCoupons
                // then returns null.
                if (dialogState.value == null) {
                    dialogState.value = if (result.data.items.isEmpty()) {
                        var primaryButton = DiscountCouponsEmptyStateButton(DiscountCouponsEmptyStateButtonId.GET_DISCOUNT_COUPONS, StringResource(R.string.membership_get_coupons_button))
                        val message = if (selectedStatus.value == ReferralCouponStatus.AVAILABLE) {
                            StringResource(R.string.get_coupon_empty_message)
                        } else {
                            StringResource(R.string.used_coupons_empty_message)
                        }
                        // On a non-available tab with, say, 3 known available coupons, the button
                        // switches to one leading to the available coupons, with 3 as its plural
                        // count.
                        if (selectedStatus.value != ReferralCouponStatus.AVAILABLE && availableCouponCount.value > 0) {
                            primaryButton = DiscountCouponsEmptyStateButton(DiscountCouponsEmptyStateButtonId.SEE_AVAILABLE_COUPONS, StringResource(R.string.available_coupons_plural, listOf(
                                PluralFormat(R.plurals.available_coupon_plural, availableCouponCount.value))))
                        }
                        CouponEmptyDialogState(DiscountCouponsEmptyState(message, primaryButton))
                    } else {
                        CouponListDialogState()
                    }
                }
                // Mapping runs on the io dispatcher, and the result is appended back on the
                // launching context.
                val coupons = withContext(CoroutineDispatchers.io) {
                    discountCouponModelMapper(result.data.items, this@DiscountCouponsViewModel)
                }
                getCoupons()?.addAll(coupons)
                // The total is recorded only from AVAILABLE requests, so the empty state of
                // another tab can show the last known available count.
                if (getReferralCouponsRequest.status == ReferralCouponStatus.AVAILABLE) {
                    availableCouponCount.value = result.data.total
                }
                // The page size goes to the tracker, and finishLoading is called on both the
                // success and failure branches.
                loadingTracker.onPageLoaded(result.data.items.size)
                loadingTracker.finishLoading()
            } else {
                if (result is UseCaseResult.Error) {
                    // The flag tells handleError whether coupons are already on screen.
                    handleError(result, getCoupons()?.isNotEmpty() == true)
                }
                loadingTracker.finishLoading()
            }
        }
    }

    fun onRefreshing(isRefreshing: Boolean) {
        events.emit(LoadingState(isRefreshing))
    }

    override fun onUserProfileChanged(userProfile: UserProfile?, isStartup: Boolean) {
        super.onUserProfileChanged(userProfile, isStartup)
        updateSubtitle(userProfile)
    }

    // The paging contract (PagingController's listener) under the screen's names. The items are
    // those of the selected tab: after a tab click, the tracker's refresh loads the new tab's list.
    private var loadedStatus: ReferralCouponStatus? = null

    /**
     * Null whenever the loaded list belongs to a different status than the selected tab, for
     * example right after a tab click and before page 1 of the new tab is requested.
     */
    override val items get() = getCoupons()?.takeIf { loadedStatus == selectedStatus.value }

    override fun loadPage(page: Int) {
        // Page 1 starts a new list, so this records which status the list belongs to.
        if (page == 1) loadedStatus = selectedStatus.value
        loadCoupons(page)
    }

    /**
     * Resetting dialogState to null lets the next first page choose between the empty state and
     * the list state again.
     */
    override fun clearItems() = clearDialog()

    override fun setLoading(isLoading: Boolean) = onRefreshing(isLoading)

    // Remove youself from the tracker
    override fun onCleared() {
        super.onCleared()
        loadingTracker.setListener(null)
    }
}
