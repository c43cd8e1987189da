/*
 * Selects a field from a model by caseId: case 0 casts to DiscountCouponModel and returns its id,
 * and any other case returns null.
 */
package app.coupons

import app.content.ui.DiscountCouponModel

internal class ModelFieldSelector(private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> (p1 as DiscountCouponModel).id
        else -> null
    }

    companion object {
        @JvmField
        val idSelector = ModelFieldSelector(0)

        @JvmField
        val nullSelector = ModelFieldSelector(1)
    }
}
