/*
 * Produces one of three view-model values chosen by source: 0 asks the tracker for the next page,
 * 1 reads the selected tab, and any other value builds a tab row with one tab per
 * ReferralCouponStatus, in enum order.
 */
package app.coupons

import app.content.ui.TabRowModel
import app.download.indicator.TabModel
import com.quadevo.voxa.data.models.ReferralCouponStatus

class CouponStateInitializer(
    private val help: DiscountCouponsViewModel,
    private val source: Int,
) {

    operator fun invoke(): Any {
        return when (source) {
            0 -> help.loadingTracker.loadNextPage()
            1 -> help.tabRowState.selectedTab.value
            else -> {
                val list = ReferralCouponStatus.values().map {
                    TabModel(
                        it,
                        it.title,
                    )
                }
                TabRowModel(list)
            }
        }
    }
}
