/*
 * Callback with two modes: kind 0 republishes the cached profile's subscription and then reloads
 * the profile, while any other kind restarts subscription observation.
 */
package app.myaccount

import kotlinx.coroutines.CoroutineScope

class SubscriptionRefresher(
    private val viewModel: SubscriptionDetailsViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Propagate the stored subscription, if present, before reloading the profile
                val profile = viewModel.getProfileManager().getUserProfile()
                // A null profile or subscription leaves mutableSubscription unchanged, but the
                // reload below still runs.
                profile?.subscription?.let { sub ->
                    viewModel.mutableSubscription.value = sub
                }
                viewModel.runWithLoading(false) { LoadProfileCoroutine(viewModel).invoke(this) }
            }
            else -> {
                // Kind 1 is the restore callback built by RestoreActions.
                @Suppress("UNCHECKED_CAST")
                viewModel.runWithLoading(
                    false,
                    SubscriptionObserverCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
