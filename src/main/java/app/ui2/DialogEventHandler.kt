package app.ui2

import app.ui.fragment.AlertDialogConfig
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import app.network.PriceFormat
import app.extensions.showAlertDialog
import functions.Function1Action
import kotlin.jvm.internal.Lambda

class DialogEventHandler(
    val fragment: SubscriptionDialogFragment,
    val variant: Int
) : Lambda<Unit>(1), Function1Action<Any?, Unit> {

    override fun invoke(o: Any?) {
        // Variant 0 expects a Boolean and toggles the loading dialog. Every other variant shows an
        // alert for an AlertDialogConfig and ignores other values.
        when (variant) {
            0 -> {
                val dialog: Dialog? = fragment.loadingDialog
                if (o as Boolean) {
                    // With no loading dialog, both show and dismiss do nothing.
                    dialog?.show()
                } else {
                    dialog?.dismiss()
                }
                return
            }
        }
        val config = o
        if (config is AlertDialogConfig) {
            val title: PriceFormat? = config.title
            val titleText: String? = title?.let {
                // requireContext throws if the fragment is not attached.
                val context: Context = fragment.requireContext()
                it.resolve(context)
            }
            val message: PriceFormat? = config.message
            val messageText: String? = message?.let {
                val context: Context = fragment.requireContext()
                it.resolve(context)
            }
            val positiveText: String = fragment.getString(config.positiveButtonRes)
            // The negative button is optional. Without a resource id, no negative label is passed.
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
