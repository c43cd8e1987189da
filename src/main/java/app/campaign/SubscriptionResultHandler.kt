/*
 * Takes one of two billing outcomes and refreshes the subscription card with it. It writes through
 * Ref holders shared with the caller, so the caller sees the flag and trial data it sets.
 */
package app.campaign

import app.billing.RevenueCatTrialData
import com.revenuecat.purchases.PurchasesError
import com.quadevo.voxa.data.models.UserProfile
import kotlin.jvm.internal.Ref

class SubscriptionResultHandler private constructor(
    private val viewModel: HomeViewModel,
    private val subscriptionHolder: Ref.ObjectRef<RevenueCatTrialData?>,
    private val flagHolder: Ref.BooleanRef,
    private val profile: UserProfile?,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Parameter order alone picks the kind. This constructor builds the trial-data handler (kind
     * 0), and the next one builds the error handler (kind 1).
     */
    constructor(subscriptionHolder: Ref.ObjectRef<RevenueCatTrialData?>, flagHolder: Ref.BooleanRef, viewModel: HomeViewModel, profile: UserProfile?) :
        this(viewModel, subscriptionHolder, flagHolder, profile, 0)

    constructor(flagHolder: Ref.BooleanRef, viewModel: HomeViewModel, subscriptionHolder: Ref.ObjectRef<RevenueCatTrialData?>, profile: UserProfile?) :
        this(viewModel, subscriptionHolder, flagHolder, profile, 1)

    override fun invoke(o: Any?) {
        if (kind == 0) {
            subscriptionHolder.element = o as RevenueCatTrialData?
            flagHolder.element = true
            HomeViewModel.updateSubscriptionCard(flagHolder, viewModel, subscriptionHolder, profile)
        } else {
            // The error is only type-checked. subscriptionHolder keeps its current value, while
            // the flag is set just as on the success path.
            o as PurchasesError
            flagHolder.element = true
            HomeViewModel.updateSubscriptionCard(flagHolder, viewModel, subscriptionHolder, profile)
        }
    }
}
