/*
 * Hosts the discount-coupons screen in a fragment whose layout holds one ComposeView. setupViews
 * renders CouponFragmentContent into that view and then starts the loading tracker. getViewModel
 * hands the Koin-provided coupons view model to the base class.
 */
package com.quadevo.voxa.core.myprofile.discountcoupons

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import app.ui.binding.ComposeContainerBinding
import com.quadevo.voxa.R
import app.coupons.CouponFragmentContent
import app.coupons.DiscountCouponsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscountCouponsFragment : BaseFragment(R.layout.fr_discount_coupons) {

    private val couponsViewModel by viewModel<DiscountCouponsViewModel>()

    override fun setupViews() {
        (binding as ComposeContainerBinding?)?.composeView?.apply {
            // The composition is disposed when this fragment's view is destroyed, not when the
            // view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { CouponFragmentContent(this@DiscountCouponsFragment, 1).render() }
        }

        // The tracker starts after setContent, and again each time the fragment's view is created.
        viewModel.loadingTracker.start()

    }

    override fun getViewModel(): DiscountCouponsViewModel = couponsViewModel

}
