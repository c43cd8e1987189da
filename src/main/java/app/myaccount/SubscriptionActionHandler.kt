package app.myaccount

import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.ClickEvent
import app.ui.fragment.ModifySubscription
import app.ui.fragment.NavigateEvent
import app.ui.fragment.OpenUrl
import app.ui.fragment.RestorePurchases
import com.quadevo.voxa.R
import com.quadevo.voxa.core.myprofile.myAccount.SubscriptionDetailsButtonAction

class SubscriptionActionHandler(
    private val vm: SubscriptionDetailsViewModel
) : (SubscriptionDetailsButtonAction?) -> Unit {
    override fun invoke(action: SubscriptionDetailsButtonAction?) {
        // -1 when no action was given
        val index = action?.let { SubscriptionDetailsButtonAction.values().indexOf(it) + 1 } ?: -1
        val events = vm.events
        // The index is the enum position plus one, so reordering the enum changes which branch
        // runs. A null action gives -1, which matches no branch and does nothing.
        when (index) {
            1 -> events.value = ModifySubscription(true)
            2 -> events.value = NavigateEvent(ActionOnlyNavDirections(R.id.action_details_to_plans))
            3 -> events.value = NavigateEvent(ActionOnlyNavDirections(R.id.action_details_to_plans))
            4 -> events.value = RestorePurchases
            5 -> events.value = RestorePurchases
            // Only this branch does work itself, inside the loading wrapper. The others just post
            // an event.
            6 -> vm.runWithLoading(false) { RestorePurchaseCoroutine(vm).invoke(this) }
            7 -> events.value = ClickEvent
            8 -> events.value = OpenUrl("https://support.apple.com/en-us/HT204939")
        }
    }
}
