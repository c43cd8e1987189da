package app.home

import androidx.lifecycle.viewModelScope
import com.quadevo.voxa.core.home.HomeFragment
import kotlinx.coroutines.launch

// Dismiss handler for the home bottom sheets; mode selects which sheet is closed.
class HomeFlagResetLambda(private val fragment: HomeFragment, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        // Mode 0 closes the isLoading sheet and mode 1 the hasUnseenCoupons sheet; any other mode
        // closes the coupon sheet.
        when (mode) {
            0 -> fragment.getViewModel().isLoading.value = false
            1 -> fragment.getViewModel().hasUnseenCoupons.value = false
            else -> {
                val viewModel = fragment.getViewModel()
                // Marking coupons seen suspends, so it is launched in viewModelScope.
                viewModel.viewModelScope.launch { ClearRationaleCoroutine(viewModel)(this) }
            }
        }
    }
}
