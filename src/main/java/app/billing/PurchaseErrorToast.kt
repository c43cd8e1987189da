package app.billing

import android.content.Context
import android.widget.Toast
import app.telemetry.encoders.TextUtils2
import com.revenuecat.purchases.PurchasesError
import logging.DebugLog

class PurchaseErrorToast(
    private val variant: Int,
    private val context: Context
) : (Any?) -> Unit {

    /**
     * Variant 0 expects a PurchasesError, so a mismatched value throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (variant) {
            0 -> showToast(o as PurchasesError)
            // The other variants (Koin's androidContext module registration, merged in by R8) stand in
            // PurchaseErrorToastLibraryCases.kt, out of the build.
            else -> Unit
        }
    }

    private fun showToast(e: PurchasesError) {
        // The numeric error code is the only format argument supplied.
        val args: Array<out Any> = arrayOf(e.code.code)
        val formatted = listOf(*args)
        e.toString()
        DebugLog.log()
        var subject: Collection<Any?>? = TextUtils2.resolveFormatArgs(context, formatted)
        var message: String? = null
        if (subject != null) {
            val filtered = if (subject.isEmpty()) null else subject
            if (filtered != null) {
                val array = filtered.toTypedArray()
                message = context.getString(2132017463, *array)
            }
        }
        // Null or empty resolved arguments both fall back to the string without format arguments.
        if (message == null) {
            message = context.getString(2132017463)
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, message, 0).show()
    }
}
