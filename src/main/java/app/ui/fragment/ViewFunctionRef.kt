/*
 * Zero-argument callback bound to a BaseViewModel: kind 0 posts DismissDialog, kind 1 calls the
 * no-internet retry handler, and any other kind posts RefreshSubscription to the model's events.
 */
package app.ui.fragment

public class ViewFunctionRef(
    private val kind: Int,
    private val receiver: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onInvoke()
            1 -> onInvoke()
            else -> onInvoke()
        }
    }

    /**
     * invoke only delegates here; this is where the kind actually picks the action.
     */
    private fun onInvoke() {
        when (kind) {
            0 -> receiver.events.post(DismissDialog)
            1 -> receiver.onRetryFromNoInternetStateClick()
            else -> receiver.events.post(RefreshSubscription)
        }
    }
}
