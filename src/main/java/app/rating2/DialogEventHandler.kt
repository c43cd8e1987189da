/*
 * Reacts to values observed by RatingDialogFragment, either dismissing the fragment or building
 * and showing an alert dialog. For alerts, it resolves the config's text and resource ids into
 * strings through the fragment's context and resources before handing everything to
 * showAlertDialog.
 */
package app.rating2

import app.ui.fragment.AlertDialogConfig
import extensions.showAlertDialog

/**
 * The id selects the role: 0 handles rating events, and any other value renders AlertDialogConfig
 * alert dialogs.
 */
public class DialogEventHandler(
    private val fragment: RatingDialogFragment,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                // A value that is not a RatingDialogEvent makes this cast throw
                // ClassCastException.
                val event = p0 as RatingDialogEvent
                // Only Close dismisses the dialog; other events are ignored.
                if (event == RatingDialogEvent.Close) {
                    this.fragment.dismiss()
                }
            }
            else -> {
                val state = p0
                // Values of any other type are ignored.
                if (state is AlertDialogConfig) {
                    // The title and message stay null when absent. requireContext throws if the
                    // fragment is not attached.
                    val title = state.title?.format(fragment.requireContext())
                    val message = state.message?.format(fragment.requireContext())
                    // The positive button text is always resolved, but the negative text only when
                    // a resource id is set.
                    val positiveText = fragment.getString(state.positiveButtonRes)
                    val negativeText = state.negativeButtonRes?.let { fragment.resources.getString(it) }
                    showAlertDialog(
                        fragment,
                        title,
                        message,
                        state.icon,
                        positiveText,
                        negativeText,
                        state.onPositiveClick,
                        state.onNegativeClick,
                        state.onDismiss
                    )
                }
            }
        }
    }
}
