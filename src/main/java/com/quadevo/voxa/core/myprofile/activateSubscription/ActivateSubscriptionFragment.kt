/*
 * Subscription activation screen that renders Compose content, runs purchases through the injected
 * subscription manager and reports their outcome to its view model. setupViews sets the content,
 * attaches the event observer and then requests the state. launchPurchase takes the coupon from an
 * ApplyCoupon trigger, if any, and reads trial consumption from the stored profile before buying.
 * The manager's show and dismiss handlers drive the loading indicator, and onStop also clears it.
 */
package com.quadevo.voxa.core.myprofile.activateSubscription

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.subscription.activate.ActivateSubscriptionContent
import analytics.AnalyticsTracker
import app.persistence.SharedPrefsPersistence
import app.subscription.activate.SubscriptionResultHandler
import app.ui.fragment.BaseFragment
import app.billing.RevenueCatPlan
import app.billing.SubscriptionChangeConfig
import app.billing.SubscriptionManager
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.subscription.activate.ActivateSubscriptionActionHandler
import app.subscription.activate.ActivateSubscriptionFragmentArgs
import app.subscription.activate.ActivateSubscriptionViewModel
import app.subscription.activate.ApplyCoupon
import app.ui.binding.ComposeViewBindingBase5

class ActivateSubscriptionFragment : BaseFragment(R.layout.fr_activate_subscription) {

    /**
     * Navigation arguments; their trigger decides whether a coupon goes with a purchase.
     */
    val triggerViewModel by navArgs<ActivateSubscriptionFragmentArgs>()

    private val subscriptionViewModel by viewModel<ActivateSubscriptionViewModel> {
        // The trigger, ActionTrigger.dismiss when none was given (My account's buttons).
        ActivateSubscriptionActionHandler(this, 3).invoke() as ParametersHolder
    }

    /** The screen's view model, as ActivateSubscriptionActionHandler reads it. */
    val baseViewModel: ActivateSubscriptionViewModel get() = subscriptionViewModel

    val purchasesHelper by inject<SubscriptionManager>()

    val accountManager by inject<AnalyticsTracker>()

    val sessionManager by inject<SharedPrefsPersistence>()

    /**
     * A PurchasesError goes to the result handler with selector 1; any other event goes with
     * selector 0.
     */
    private val eventObserver: (Any?) -> Unit = { request ->
        SubscriptionResultHandler(this, if (request is PurchasesError) 1 else 0).invoke(request)
    }

    /**
     * A coupon id is sent only when the trigger is an ApplyCoupon and the plan has a kind. For
     * example, an ApplyCoupon trigger with a plan whose kind is null buys with a null coupon, and
     * any other trigger always gives null.
     */
    fun launchPurchase(
        product: RevenueCatPlan,
        purchaseParams: PurchaseParams,
        successMessage: SubscriptionChangeConfig?
    ) {
        // The coupon only applies to plans that define a kind
        val couponId = (triggerViewModel.trigger as? ApplyCoupon)
            ?.couponId?.takeIf { product.kind != null }
        // True only when a stored profile exists and reports the trial consumed; a missing profile
        // or a null flag gives false. It is read before the purchase starts, so the success
        // callback gets the value from that moment.
        val trial = sessionManager.getUserProfile()?.isTrialConsumed == true
        purchasesHelper.purchaseProduct(
            purchaseParams,
            couponId,
            onSuccess = {
                subscriptionViewModel.onPurchaseSuccess(product, successMessage, trial)
            },
            onError = { error -> subscriptionViewModel.onPurchaseError(error) },
            onError2 = { subscriptionViewModel.onPurchaseCancelled() },
            showHandler = { showLoading(true) },
            dismissHandler = { showLoading(false) }
        )
    }

    override fun getViewModel(): ActivateSubscriptionViewModel = subscriptionViewModel

    override fun onStop() {
        super.onStop()
        // Clears the loading indicator when the screen stops, so it does not stay visible if
        // dismissHandler has not run by then.
        showLoading(false)
    }

    override fun setupBackPress() {
        runWhenShown { subscriptionViewModel.onBackPressed() }
    }

    override fun setupViews() {
        (binding as ComposeViewBindingBase5?)?.composeView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // ActivateSubscriptionContent with selector 1 is a (Composer, Int) lambda;
            // asComposable casts it so setContent accepts it.
            setContent(ActivateSubscriptionContent(1, this@ActivateSubscriptionFragment).asComposable())
        }
        // Events from the view model's channel reach eventObserver, tied to the view lifecycle
        // owner.
        LiveEvent(
            getViewModel().eventChannel,
            viewLifecycleOwner,
            eventObserver
        )
        // The state is requested last, after the event observer is attached.
        getViewModel().getState()
    }
}

/** A (Composer, Int) lambda class as composable content (what the Compose compiler makes of one). */
@Suppress("UNCHECKED_CAST")
private fun ((androidx.compose.runtime.Composer, Int) -> Unit).asComposable(): @androidx.compose.runtime.Composable () -> Unit =
    this as @androidx.compose.runtime.Composable () -> Unit
