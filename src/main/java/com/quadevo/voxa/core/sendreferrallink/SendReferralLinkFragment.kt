package com.quadevo.voxa.core.sendreferrallink

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R
import app.ui.binding.ComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import sendreferrallink.ComposeItem
import sendreferrallink.SendLinkFragmentContent

class SendReferralLinkFragment : BaseFragment<ComposeItem, ComposeBinding>(layoutId = R.layout.send_referral_fragment) {

        private val viewModel: ComposeItem by viewModel()

        override fun getBaseViewModel(): ComposeItem = viewModel

        override fun setupViews() {
            binding?.apply {
                composeView?.apply {
                    // The composition is disposed with the fragment's lifecycle.
                    this.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@SendReferralLinkFragment)
                    )
                    setContent {
                        SendLinkFragmentContent(
                            context = context,
                            viewModel = getBaseViewModel()
                        )
                    }
                }
            }
        }
    }
