/*
 * Supplier that returns NumberFormat.getInstance() for the default locale on each call.
 */
package app.network

import java.text.NumberFormat

object NumberFormatFactory : () -> NumberFormat {
    override fun invoke(): NumberFormat {
        return NumberFormat.getInstance()
    }
}
