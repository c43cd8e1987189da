/*
 * Fetches the user profile from the view model's repository and feeds the outcome back into the
 * view model, run as the body of runWithLoading.
 */
package app.myaccount

import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class LoadProfileCoroutine(
    private val viewModel: SubscriptionDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userRepo = viewModel.getLibraryRepository()
        when (val result = userRepo.fetchUserProfile()) {
            is UseCaseResult.Success -> {
                viewModel.noInternetPublic.value = false
                viewModel.updateUi(result.data)
                // Set only after a success, so handleError gets true once a profile has loaded and
                // false for a first failure.
                viewModel.loadStarted.set(true)
            }
            is UseCaseResult.Error -> {
                viewModel.handleError(result, viewModel.loadStarted.get())
            }
            else -> {}
        }
    }
}
