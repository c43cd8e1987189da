/*
 * Survey step state holding the cancel reasons, the chosen reason and a details field.
 */
package app.cancelsubscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.download.indicator.VoxaTextFieldModel
import app.network.StringResource
import theme.AppColors

data class SurveyStep(
    val cancelReasons: List<String>?
) : OfferUiState() {
    /**
     * These are kept out of data-class equals and copy, so a copy starts with no selection and a
     * fresh field.
     */
    val selectedReason: MutableState<String?> = mutableStateOf(null)
    val toolbarState: VoxaTextFieldModel = VoxaTextFieldModel(
        hint = StringResource(2132017290, null),
        backgroundColor = AppColors.textFieldBackground,
        maxLines = 1
    )
}
