package app.cancelsubscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.download.indicator.TextFieldModel
import app.network.StringResource
import app.ui.theme.VoxaColors

data class SurveyStep(
    val cancelReasons: List<String>?
) : OfferUiState() {
    /**
     * Starts with no reason selected.
     */
    val selectedReason: MutableState<String?> = mutableStateOf(null)
    /**
     * Single-line text field holding the optional details for the chosen reason.
     */
    val toolbarState: TextFieldModel = TextFieldModel(
        hint = StringResource(2132017290, null),
        backgroundColor = VoxaColors.textFieldBackground,
        maxLines = 1
    )
}
