/*
 * Hosts the referral-link screen: setupViews casts the binding to ComposeBinding and fills its
 * compose view with SendLinkFragmentContent, passing the context and the view model that
 * getViewModel returns. Nothing is shown if the binding or its compose view is null.
 */
package com.quadevo.voxa.core.sendreferrallink

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R
import app.ui.binding.ComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import sendreferrallink.SendReferralLinkViewModel
import sendreferrallink.SendLinkFragmentContent

class SendReferralLinkFragment : BaseFragment(R.layout.fr_send_referral_link) {

        /**
         * Created lazily by Koin on first access.
         */
        private val referralViewModel: SendReferralLinkViewModel by viewModel()

        override fun getViewModel(): SendReferralLinkViewModel = referralViewModel

        override fun setupViews() {
            (binding as ComposeBinding?)?.apply {
                composeView?.apply {
                    // The composition is disposed with the fragment's view.
                    this.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                    )
                    setContent {
                        SendLinkFragmentContent(
                            context = context,
                            viewModel = getViewModel()
                        )
                    }
                }
            }
        }
    }
