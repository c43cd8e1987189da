/*
 * Builds a coupons list's rows as a function object over LazyListScope. invoke casts the view
 * model and state it holds to the coupon types, then lays out one keyed row per coupon. Both the
 * apply click and the used-date text go through ScreenActionRef calls on that same view model.
 */
package app.ui.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.coupons.DiscountCouponsViewModel
import app.coupons.LoadedCouponsState
import app.coupons.ScreenActionRef
import app.coupons.coupons
import com.quadevo.voxa.R

/**
 * A lazy list's rows by [kind]; 18 (ToolbarContentLambda) is the coupons list: each coupon's title,
 * then its apply button (an available coupon) or the date it was used.
 */
class ListContentLambda(
    private val kind: Int,
    private val viewModel: Any?,
    private val state: Any?,
    private val itemModifier: Modifier,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val viewModel = viewModel as DiscountCouponsViewModel
        // Rows are keyed by coupon id, so ids must be unique within the list; a duplicate key
        // makes the lazy list throw.
        scope.items((state as LoadedCouponsState).coupons, key = { it.id }) { coupon ->
            Row(itemModifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(coupon.title.format(LocalContext.current))
                val usedAt = coupon.usedAtDate
                if (usedAt == null) {
                    // A null usedAtDate marks a coupon as still applicable, and the click passes
                    // only the coupon's id.
                    Button(onClick = { ScreenActionRef(4, viewModel)(coupon.id) }) { Text(stringResource(R.string.discount_coupon_apply)) }
                } else {
                    // Whatever ScreenActionRef(5, viewModel) returns for the date is cast to
                    // String and fills the used-on text.
                    Text(stringResource(R.string.discount_coupon_used_on, ScreenActionRef(5, viewModel)(usedAt) as String))
                }
            }
        }
    }
}
