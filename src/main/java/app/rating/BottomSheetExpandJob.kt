package app.rating

import androidx.compose.material.ModalBottomSheetState
import app.rating.CreateRatingViewModel

class BottomSheetExpandJob(
    private val viewModel: CreateRatingViewModel,
    private val sheetState: ModalBottomSheetState,
) {
    suspend fun run() {
        // The sheet follows the discard dialog flag: shown while the dialog is visible, hidden
        // otherwise.
        if (viewModel.discardDialogVisible.value) {
            // Opens half expanded when the sheet supports it, otherwise fully expanded
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
