package app.util

import android.content.Context
import app.ui.nointernet.NoInternetModel
import com.quadevo.voxa.R

/** The no-internet state's texts, in the app's language. */
fun noInternetModel(context: Context) = NoInternetModel(
    context.getString(R.string.banner_no_internet),
    context.getString(R.string.no_internet_retry),
    context.getString(R.string.no_internet_downloaded),
)
