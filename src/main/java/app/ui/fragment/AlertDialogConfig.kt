package app.ui.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.network.PriceFormat

/** An alert for the fragment to show: texts, optional icon, buttons and what each does. */
data class AlertDialogConfig(
    val title: PriceFormat? = null,
    val message: PriceFormat? = null,
    @DrawableRes val icon: Int? = null,
    @StringRes val positiveButtonRes: Int = android.R.string.ok,
    @StringRes val negativeButtonRes: Int? = null,
    val onPositiveClick: (() -> Unit)? = null,
    val onNegativeClick: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
) : ViewModelCallbacks
