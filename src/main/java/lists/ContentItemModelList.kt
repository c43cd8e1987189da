package lists

import androidx.compose.runtime.mutableStateListOf
import app.content.ui.DiscountCouponModel

/** The coupons list's rows (SharedStateHolder): a snapshot list, so the screen redraws as pages come. */
class ContentItemModelList : MutableList<DiscountCouponModel> by mutableStateListOf()
