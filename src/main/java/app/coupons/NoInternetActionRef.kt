/*
 * A zero-argument function reference bound to a DiscountCouponsViewModel for the no-internet view.
 * Id 0 posts ShowDownloadedContent to the view model's events, and id 1 calls
 * loadingTracker.retry. The reported method name and signature follow the same id.
 */
package app.coupons

import app.ui.fragment.ShowDownloadedContent
import kotlin.jvm.internal.FunctionReferenceImpl

class NoInternetActionRef(
    private val actionId: Int,
    receiver: DiscountCouponsViewModel
) : FunctionReferenceImpl(
    0,
    receiver,
    DiscountCouponsViewModel::class.java,
    if (actionId != 1) "onViewDownloadedContentFromNoInternetStateClick" else "onRetryFromNoInternetStateClick",
    if (actionId != 1) "onViewDownloadedContentFromNoInternetStateClick()V" else "onRetryFromNoInternetStateClick()V",
    0
), () -> Any? {
    override fun invoke() {
        val viewModel = this.receiver as DiscountCouponsViewModel
        when (actionId) {
            0 -> viewModel.events.post(ShowDownloadedContent)
            else -> viewModel.loadingTracker.retry()
        }
    }
}
