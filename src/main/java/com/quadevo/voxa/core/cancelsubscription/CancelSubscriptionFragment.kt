/*
 * Hosts the cancel-subscription sheet, which wires an offer view model to one-time events, Compose
 * content and loading of cancel reasons. In setupViews, one-time events are routed to
 * EventDispatcher, the Compose view gets its content, and then offerings are fetched. Both a
 * successful and a failed fetch reach reasonsHandler with the profile's cancel reasons. The
 * failure case passes a null offer, so the reasons can still be shown.
 */
package com.quadevo.voxa.core.cancelsubscription

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.billing.SubscriptionManager
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.data.models.UserProfile
import com.zhuinden.liveevent.LiveEvent
import app.ui.binding.ComposeSheetBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cancelsubscription.CancelSubscriptionContent
import app.cancelsubscription.EventDispatcher
import app.cancelsubscription.OfferViewModel

class CancelSubscriptionFragment : BaseFragment(
    2131558481
) {
    // region Properties

    private val offerViewModel: OfferViewModel by viewModel()

    /** The subscription manager, resolved on first use (EventDispatcher, PurchaseChangeHandler). */
    @JvmField
    val profileViewModel: Lazy<SubscriptionManager> = inject()

    // endregion

    // region Override

    override fun getViewModel(): OfferViewModel = offerViewModel

    override fun setupViews() {
        // The view model's one-time events (a plan change) go to EventDispatcher kind 0.
        LiveEvent(viewModel.oneTimeEvents, viewLifecycleOwner) { EventDispatcher(0, this).onEvent(it) }

        (binding as ComposeSheetBinding?)?.composeView?.apply {
            // The composition lives until the fragment's view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // CancelSubscriptionContent is built with this fragment and kind 1, then invoked
                // to emit the sheet's UI.
                CancelSubscriptionContent(this@CancelSubscriptionFragment, 1)()
            }
        }

        viewModel.run {
            // The profile can be null, and cancelReasons is then null as well; reasonsHandler
            // receives that null unchanged.
            val profile: UserProfile? = getProfileManager().getUserProfile()
            val cancelReasons: List<String>? = profile?.profile?.cancelReasons
            revenueCatManager.fetchOfferings(
                onSuccess = { offer -> reasonsHandler(cancelReasons, offer) },
                onError = { reasonsHandler(cancelReasons, null) }
            )
        }
    }

    /**
     * The dialog is marked hidden each time the fragment stops, after the base class has handled
     * the stop.
     */
    override fun onStop() {
        super.onStop()
        setDialogVisible(false)
    }

    // endregion
}
