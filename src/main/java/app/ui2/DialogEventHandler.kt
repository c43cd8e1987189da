/*
 * Acts as a callback for SubscriptionDialogFragment, and its behavior is fixed by variant. Variant
 * 0 takes a Boolean and shows or hides the MainActivity loading indicator. Every other variant
 * expects an AlertDialogConfig: it turns the optional title and message and the button resource
 * ids into strings, then hands them, with the config's icon and its click and dismiss callbacks,
 * to showAlertDialog.
 */
package app.ui2

import app.ui.fragment.AlertDialogConfig
import android.content.Context
import android.content.res.Resources
import app.network.PriceFormat
import app.reader.suspend.SubscriptionDialogFragment
import com.quadevo.voxa.core.MainActivity
import extensions.showAlertDialog

class DialogEventHandler(
    val fragment: SubscriptionDialogFragment,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (variant) {
            0 -> {
                // The activity's loading dialog shows while the purchase runs.
                val activity = fragment.requireActivity() as MainActivity
                // Variant 0 needs a non-null Boolean argument; anything else fails the cast.
                if (o as Boolean) {
                    activity.showLoading()
                } else {
                    activity.hideLoading()
                }
                return
            }
        }
        val config = o
        // Any argument that is not an AlertDialogConfig, including null, is ignored.
        if (config is AlertDialogConfig) {
            val title: PriceFormat? = config.title
            // A null title or message stays null rather than becoming an empty string.
            val titleText: String? = title?.let {
                val context: Context = fragment.requireContext()
                it.format(context)
            }
            val message: PriceFormat? = config.message
            val messageText: String? = message?.let {
                val context: Context = fragment.requireContext()
                it.format(context)
            }
            val positiveText: String = fragment.getString(config.positiveButtonRes)
            // The negative button is optional; its resource id arrives as a Number and is narrowed
            // to Int for the lookup.
            val negativeRes: Number? = config.negativeButtonRes
            val negativeText: String? = negativeRes?.let {
                val resources: Resources = fragment.resources
                resources.getString(it.toInt())
            }
            showAlertDialog(
                fragment,
                titleText,
                messageText,
                config.icon,
                positiveText,
                negativeText,
                config.onPositiveClick,
                config.onNegativeClick,
                config.onDismiss
            )
        }
        return
    }
}
