package utils

import android.content.Context
import java.text.NumberFormat

/** The price with two decimals, in the number format of the context's locale. */
fun Context.formatPrice(price: Double): String =
    NumberFormat.getNumberInstance(resources.configuration.locales[0]).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(price)
