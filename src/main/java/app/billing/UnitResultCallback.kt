/*
 * Casts its argument according to variant and discards it. Variant 0 requires a PurchasesError, 1
 * a Boolean, and the rest accept a PurchasesError or null; a mismatched value throws.
 */
package app.billing

import com.revenuecat.purchases.PurchasesError

class UnitResultCallback(private val variant: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val e = value as PurchasesError
            }
            1 -> {
                val b = value as Boolean
            }
            else -> {
                val e = value as PurchasesError?
            }
        }
    }

    companion object {
        /**
         * The shared instance uses variant 2, so null is accepted.
         */
        val instance = UnitResultCallback(2)
    }
}
