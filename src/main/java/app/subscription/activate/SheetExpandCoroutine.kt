package app.subscription.activate

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/* ------------------------------------------------------------------
   SHEET EXPAND COROUTINE
------------------------------------------------------------------ */
@OptIn(ExperimentalMaterialApi::class)
class SheetExpandCoroutine(private val viewModel: ActivateSubscriptionModel,  private val sheetState: ModalBottomSheetState) {

    private suspend fun onShowBankPick() {
        // The sheet is shown while loading and hidden otherwise; both calls suspend until the
        // sheet animation finishes.
        if (viewModel.isLoading.value) {
            // opens half expanded when the sheet has that anchor, otherwise fully expanded
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    /**
     * Lets callers run the expand step as viewModel-driven sheet(), e.g. from a coroutine.
     */
    suspend operator fun invoke() {
        onShowBankPick()
    }
}
