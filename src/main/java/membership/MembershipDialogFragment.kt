package membership

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quadevo.voxa.R

/**
 * Told when an Unlimited subscription has used up its listening for the period
 * (MainActivity.handleUnlimitedSubscriptionConsumptionLimitExceeded): a message with one button
 * that closes it.
 */
class MembershipDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unlimited_consumption_limit_title)
            .setMessage(R.string.unlimited_consumption_limit_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
}
