package specialdialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quadevo.voxa.R

/**
 * Told when a title is not available in the user's store (ShowBookUnavailableInStoreBottomSheetEvent):
 * a message with one button that closes it.
 */
class SpecialDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.book_unavailable_in_store_title)
            .setMessage(R.string.book_unavailable_in_store_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
}
