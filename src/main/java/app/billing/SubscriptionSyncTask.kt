/*
 * Records a used coupon and a new product ID when each is given, then refreshes the user. After
 * that it reports false to onResult and calls onStart, then onFinish.
 */
package app.billing

class SubscriptionSyncTask(
    private val couponId: Int?,
    private val productId: String?,
    private val viewModel: SubscriptionManager,
    private val onResult: (Boolean) -> Unit,
    private val onStart: () -> Unit,
    private val onFinish: () -> Unit
) {
    suspend fun execute() {
        // A null coupon or product ID skips only that step; both steps may run.
        if (couponId != null) {
            viewModel.markCouponAsUsedUseCase.execute(couponId)
        }
        if (productId != null) {
            viewModel.updateSubscriptionNewProductIdUseCase.execute(productId)
        }
        viewModel.refreshUserAfterDelay()
        // The reported result is always false.
        val result = false
        onResult(result)
        onStart()
        onFinish()
    }
}
