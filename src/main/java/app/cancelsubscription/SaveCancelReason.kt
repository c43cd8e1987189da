/*
 * Saves the chosen cancel reason, with the optional details text, as a survey response. It then
 * shows the loaded purchase step or, when there is none, posts RestorePurchases followed by
 * RestartApp.
 */
package app.cancelsubscription

import app.main.events.RestartApp
import app.ui.fragment.RestorePurchases
import app.usecase.SurveyResponse

class SaveCancelReason(
    private val viewModel: OfferViewModel,
    private val reason: String
) {
    suspend fun run() {
        // Update survey response
        val toolbarModel = viewModel.offersState.value?.toolbarState
        var additionalContext: String? = null
        val text = toolbarModel?.text
        // Blank details, such as only spaces, are sent as a null context rather than as empty
        // text.
        if (text != null && !text.isBlank()) {
            additionalContext = text
        }
        val response = SurveyResponse(reason, additionalContext)
        viewModel.updateSurveyResponseUseCase.execute(response)
        val purchaseState = viewModel.purchaseState.value
        // Show the loaded offer step if there is one
        if (purchaseState != null) {
            viewModel.uiState.value = purchaseState
        } else {
            viewModel.events.value = RestorePurchases
            viewModel.events.value = RestartApp
        }
    }
}
