package com.quadevo.voxa.core.cancelsubscription

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.data.models.UserProfile
import com.zhuinden.liveevent.LiveEvent
import app.ui.binding.ComposeSheetBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cancelsubscription.CancelSubscriptionContent
import app.cancelsubscription.OfferViewModel

class CancelSubscriptionFragment : BaseFragment<OfferViewModel, ComposeSheetBinding>(
    layout = 2131558481
) {
    // region Properties

    override val viewModel: OfferViewModel by viewModel()

    private val profileViewModel: ProfileViewModel by inject()

    // endregion

    // region Override

    override fun setupViews() {
        LiveEvent(viewModel.events, viewLifecycleOwner) { direction ->
            findNavController().navigate(direction)
        }

        binding.composeView.apply {
            // The composition lives until the fragment itself is destroyed, not just its view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CancelSubscriptionFragment)
            )
            setContent {
                CancelSubscriptionContent(fragment = this@CancelSubscriptionFragment)
            }
        }

        // Cancel reasons come from the stored profile. If fetching offerings fails, reasonsHandler
        // still runs with a null offer, so the reasons appear either way.
        viewModel.run {
            val profile: UserProfile? = userManager.getUserProfile()
            val cancelReasons: List<String>? = profile?.profile?.cancelReasons
            revenueCatManager.fetchOfferings(
                onSuccess = { offer -> reasonsHandler(cancelReasons, offer) },
                onError = { reasonsHandler(cancelReasons, null) }
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // The dialog is hidden every time the fragment stops, including when it is backgrounded.
        setDialogVisible(false)
    }

    // endregion
}
