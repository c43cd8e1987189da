package app.rating2

import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.UiState
import app.util.showAlertDialog

/**
 * The id selects the role: 0 handles rating events, and any other value renders UiState alert
 * dialogs.
 */
public class DialogEventHandler(
    private val fragment: RatingDialogFragment,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                val event = p0 as RatingDialogEvent
                // Only KeyStatusListener dismisses the dialog; other events are ignored.
                if (event == KeyStatusListener) {
                    this.fragment.dismiss()
                }
            }
            else -> {
                // A null state, or one that is not an AlertDialogConfig, shows nothing.
                val state = p0 as UiState?
                if (state is AlertDialogConfig) {
                    val title = state.title?.format(fragment.requireContext())
                    val message = state.message?.format(fragment.requireContext())
                    val positiveText = fragment.getString(state.positiveButtonRes)
                    // The negative button is optional, and its text stays null when no resource is
                    // set.
                    val negativeText = state.negativeButtonRes?.let { fragment.resources.getString(it) }
                    fragment.showAlertDialog(
                        title,
                        message,
                        state.cancelable,
                        positiveText,
                        negativeText,
                        state.onPositive,
                        state.onNegative,
                        state.onDismiss
                    )
                }
            }
        }
    }
}
