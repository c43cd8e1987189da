/*
 * Runs the reactivate-subscription use case. On success it posts a message event and then
 * refreshes home; an error result does nothing, so neither a message nor a refresh follows a
 * failure.
 */
package app.home

import app.network.StringResource
import app.ui.fragment.ShowMessage
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

class SuccessNavigationCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (viewModel.reactivateSubscriptionUseCase.run()) {
            is UseCaseResult.Success<*> -> {
                viewModel.events.post(
                    ShowMessage(
                        StringResource(2132018112, null)
                    )
                )
                viewModel.refreshHome()
            }
            is UseCaseResult.Error -> Unit
        }
    }
}
