/*
 * Renders the coupons search bar bound to the fragment's view model, either directly when option
 * is 0 or wrapped in a ThemedCard for any other value.
 */
package app.coupons

import androidx.compose.runtime.Composable
import com.quadevo.voxa.core.myprofile.discountcoupons.DiscountCouponsFragment
import ui.compose.ComposeComponents
import app.ui.theme.ThemedCard

class CouponFragmentContent(
    private val details: DiscountCouponsFragment,
    private val option: Int,
) {

    @Composable
    fun render() {
        when (option) {
            0 -> ComposeComponents.SearchBarContent(details.viewModel)
            else -> ThemedCard { ComposeComponents.SearchBarContent(details.viewModel) }
        }
    }
}
