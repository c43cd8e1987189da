/*
 * Hides the coupon sheet flag, then suspends while coupons are marked as seen.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class ClearRationaleCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.showCouponBadge.value = false
        viewModel.markCouponsAsSeenUseCase.run()
    }
}
