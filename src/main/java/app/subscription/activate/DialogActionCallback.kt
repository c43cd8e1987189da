package app.subscription.activate

/**
 * A paywall dialog's action button (ActivateSubscriptionActionHandler's branch 0), written from
 * that call: kind 0 leaves the paywall, as the handler's own last branch and the view model's
 * error dialog do.
 */
class DialogActionCallback(private val viewModel: ActivateSubscriptionViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
