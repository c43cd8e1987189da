package app.coupons

import androidx.compose.runtime.MutableState
import app.content.ui.DiscountCouponModel
import app.content.ui.TabRowModel
import app.content.ui.ToolbarButtonModel
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import app.network.EventLiveData
import app.time.DateFormatter

/*
 * The coupons screen's two vocabularies joined: the view model's dialog states and members under
 * the names that ToolbarContentLambda, ScreenActionRef and ApplyCouponClick call them by.
 */

/** The empty state (ToolbarContentLambda's name for the view model's CouponEmptyDialogState). */
typealias EmptyCouponsState = WrappedStateHolder

/** The loaded list (ToolbarContentLambda's name for the view model's CouponListDialogState). */
typealias LoadedCouponsState = SharedStateHolder

/** The when-mappings of ScreenActionRef's apply click. */
typealias DiscountCouponsWhenMappings = SubscriptionSwitchMaps

/** The confirmation dialog's apply (ScreenActionRef): the coupon applied to the subscription. */
typealias ConfirmApplyCouponAction = ApplyCouponClick

val WrappedStateHolder.model get() = state

val SharedStateHolder.coupons: MutableList<DiscountCouponModel> get() = state

val SharedStateHolder.items: MutableList<DiscountCouponModel> get() = state

/** The screen's state, as the screen reads it. */
val DiscountCouponsViewModel.screenState: MutableState<KeyStatusCallback?> get() = dialogState

/** The available coupons' end date, shown as a banner above the empty state. */
val DiscountCouponsViewModel.bannerMessage get() = subtitle

val DiscountCouponsViewModel.noInternetState get() = noInternetPublic

val DiscountCouponsViewModel.userRepository get() = SharedPrefsPersistence

/** The tab row is built once (tabRowState); its callers read it as a state. */
val TabRowModel.value get() = this

fun DiscountCouponsViewModel.onToolbarButtonClick(model: ToolbarButtonModel) = handleNavigation(model)

/** A coupon applied without a Stripe subscription: the subscription screen, from the coupon. */
fun DiscountCouponsViewModel.submitAction(trigger: ActivateSubscriptionFragmentTrigger) = openSubscription(trigger)

fun DateFormatter.formatOrNull(date: String?, pattern: String): String? = DateFormatter.formatOrNull(date, pattern)

fun DateFormatter.format(date: String?, pattern: String): String = DateFormatter.formatTimestamp(date, pattern)

/** The list's load-more callback (LoadMoreEffect): the next page. */
class LoadMoreAction(private val viewModel: DiscountCouponsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        CouponStateInitializer(viewModel, kind).invoke()
    }
}


/** The toolbar button's contextual menu, shown while the button is expanded. */
val ToolbarButtonModel.contextualMenuVisible get() = isExpanded

fun EventLiveData.emit(event: Any?) = post(event)
