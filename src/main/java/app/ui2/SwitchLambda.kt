package app.ui2

import android.widget.Toast
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R

/**
 * A callback chosen by its kind over the owner it is given, written from its calls: built code
 * calls only kind 22, the feedback e-mail's error (SendFeedbackLambda) when no app on the device
 * can send it, which says so in a toast over the owner, a fragment.
 */
class SwitchLambda(private val kind: Int, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val fragment = owner as BaseFragment
                Toast.makeText(fragment.requireContext(), R.string.feedback_email_no_app, Toast.LENGTH_LONG).show()
            }
        }
    }
}
