package app.network

import android.content.Context

/** Text that is shown as it is. */
data class PlainText(val text: String) : PriceFormat() {
    override fun format(context: Context): String = text
}
