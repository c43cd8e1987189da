/*
 * Click callbacks for the home sheets' buttons, acting on HomeViewModel flags and its event
 * stream.
 */
package app.home

import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.NavigateEvent
import app.ui.fragment.RequestNotificationPermission

// Modes 0 and 2 allow notifications, 1 and 3 decline them, any other mode opens the rewards.
class NotificationClickHandler(private val receiver: HomeViewModel, private val mode: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (mode) {
            // Allowing posts the permission request, then closes both notification sheets by
            // clearing isLoading and hasUnseenCoupons, whichever sheet was clicked.
            0, 2 -> {
                receiver.events.post(RequestNotificationPermission)
                receiver.isLoading.value = false
                receiver.hasUnseenCoupons.value = false
            }
            1, 3 -> {
                receiver.isLoading.value = false
                receiver.hasUnseenCoupons.value = false
            }
            else -> {
                // Hides the coupon sheet first, then posts a navigation event for the fixed action
                // id.
                receiver.showCouponBadge.value = false
                receiver.events.post(
                    NavigateEvent(
                        ActionOnlyNavDirections(2131361897)
                    )
                )
            }
        }
    }
}
