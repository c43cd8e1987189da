/*
 * Turns one-argument callbacks of the discount coupons screen into DiscountCouponsViewModel calls,
 * chosen by actionId. Most ids change tab, loading or event state and return Unit, while id 5
 * returns a formatted date. Applying a coupon (id 4) first checks the current subscription, and
 * then applies the coupon, shows a dialog, requests a refresh or asks for confirmation.
 */
package app.coupons

import app.network.StringResource
import app.subscription.activate.ApplyCoupon
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.NavigateEvent
import app.ui.fragment.RefreshSubscription
import app.ui.screens.ActionDirections
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.compose.organisms.DiscountCouponsEmptyStateButtonId
import com.quadevo.voxa.data.models.ReferralCouponStatus
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.data.models.SubscriptionType
import com.quadevo.voxa.data.models.UserProfile
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature are picked by the same actionId, so the reference reports the view model
 * method it stands for. The receiver must be a DiscountCouponsViewModel, or the cast in invoke
 * fails.
 */
class ScreenActionRef(private val actionId: Int, receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    DiscountCouponsViewModel::class.java,
    when (actionId) {
        1 -> "onToolbarContextualMenuDismissRequest"
        2 -> "onTabClick"
        3 -> "onEmptyStateButtonClick"
        4 -> "onApplyCouponClick"
        5 -> "provideDiscountCouponUsedDateFormatted"
        else -> "onToolbarButtonClick"
    },
    when (actionId) {
        1 -> "onToolbarContextualMenuDismissRequest(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
        2 -> "onTabClick(Lcom/quadevo/voxa/compose/atoms/TabIdentifier;)V"
        3 -> "onEmptyStateButtonClick(Lcom/quadevo/voxa/compose/organisms/DiscountCouponsEmptyStateButtonId;)V"
        4 -> "onApplyCouponClick(I)V"
        5 -> "provideDiscountCouponUsedDateFormatted(Ljava/lang/String;)Ljava/lang/String;"
        else -> "onToolbarButtonClick(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
    },
    0
), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val vm = this.receiver as DiscountCouponsViewModel
        when (actionId) {
            0 -> vm.onToolbarButtonClick(p1 as ToolbarButtonModel)
            // Dismissing only clears the button's own menu-visibility state and leaves the view
            // model alone.
            1 -> (p1 as ToolbarButtonModel).contextualMenuVisible.value = false
            2 -> {
                // A tab id that is not a ReferralCouponStatus is ignored. A matching one becomes
                // the selected tab, and then the loading tracker refreshes.
                val status = p1 as? ReferralCouponStatus
                if (status != null) {
                    vm.tabRowState.value.selectedTab.value = status
                    vm.loadingTracker.refresh()
                }
            }
            // This is the same tab switch as id 2 but fixed to AVAILABLE; empty-state ids other
            // than the two listed do nothing.
            3 -> when (p1 as DiscountCouponsEmptyStateButtonId) {
                DiscountCouponsEmptyStateButtonId.SEE_AVAILABLE_COUPONS -> {
                    vm.tabRowState.value.selectedTab.value = ReferralCouponStatus.AVAILABLE
                    vm.loadingTracker.refresh()
                }
                DiscountCouponsEmptyStateButtonId.GET_DISCOUNT_COUPONS ->
                    vm.events.post(NavigateEvent(ActionDirections(2131361895)))
                else -> Unit
            }
            // The checks run in order. APPLE always gets an info dialog, even if its kind is
            // BASIC; then BASIC kind is handled; then any other existing subscription. With no
            // profile or no subscription, the coupon is applied at once; toInt truncates any
            // Number.
            4 -> {
                val intValue = (p1 as Number).toInt()
                val profile: UserProfile? = vm.userRepository.currentProfile()
                val sub: Subscription? = profile?.subscription
                val subType: SubscriptionType? = sub?.type
                val apple = SubscriptionType.APPLE
                val events = vm.events
                if (subType == apple) {
                    events.post(
                        AlertDialogConfig(
                            StringResource(2132017423, null),
                            StringResource(2132017414, null)
                        )
                    )
                } else if (sub != null && sub.kind == SubscriptionKind.BASIC) {
                    // The table maps the type's ordinal to a case number: 1 applies the coupon and
                    // 2 shows a dialog. Anything else does nothing, including -1 for a null type;
                    // for example, BASIC with a null type posts no event.
                    val type = sub.type
                    // Compiler-generated when-mapping for SubscriptionType
                    val mapping = if (type == null) {
                        -1
                    } else {
                        DiscountCouponsWhenMappings.`$SwitchMap$com$quadevo$voxa$data$models$SubscriptionType`[type.ordinal]
                    }
                    if (mapping == 1) {
                        vm.submitAction(ApplyCoupon(intValue))
                    } else if (mapping == 2) {
                        events.post(
                            AlertDialogConfig(
                                StringResource(2132017423, null),
                                StringResource(2132017422, null)
                            )
                        )
                    }
                } else if (sub != null) {
                    val status = sub.status
                    val type = sub.type
                    // An overdue Google subscription is refreshed instead of having the coupon
                    // applied.
                    if (status == SubscriptionStatus.OVERDUE && type == SubscriptionType.GOOGLE) {
                        events.post(RefreshSubscription)
                    } else {
                        // Other subscriptions need confirmation. The dialog shows the period end
                        // as d MMMM yyyy, and its positive button runs ConfirmApplyCouponAction
                        // with this subscription, view model and coupon number.
                        val endTime = sub.currentPeriodEnd
                        val formatter = vm.dateFormatter
                        events.post(
                            AlertDialogConfig(
                                StringResource(2132017419, null),
                                StringResource(2132017418, listOf(formatter.format(endTime, "d MMMM yyyy"))),
                                positiveButtonRes = 2132017417,
                                negativeButtonRes = 2132017416,
                                onPositiveClick = ConfirmApplyCouponAction(sub, vm, intValue)::invoke
                            )
                        )
                    }
                } else {
                    vm.submitAction(ApplyCoupon(intValue))
                }
            }
            else -> return vm.dateFormatter.format(p1 as String, "d MMMM yyyy")
        }
        // Only id 5 returns something else: it formats the given String with the same d MMMM yyyy
        // pattern.
        return Unit
    }
}
