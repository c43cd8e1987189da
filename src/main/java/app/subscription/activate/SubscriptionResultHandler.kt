/*
 * Handles three kinds of values for the activate-subscription fragment, picked by a branch number
 * fixed at construction. Branch 0 takes a screen action. On dismiss it navigates up. On a purchase
 * it logs a checkout event for users without a subscription and launches the purchase at once; for
 * subscribed users it first fetches customer info, so that ChangeConfigHandler can finish a plan
 * change. Branch 1 reports a purchase error, and any other branch passes a dialog visibility flag
 * to the fragment.
 */
package app.subscription.activate

import androidx.navigation.fragment.NavHostFragment
import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragment
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionException
import com.quadevo.voxa.shared.purchase.PurchaseSubscriptionExceptionSource
import java.util.Locale

class SubscriptionResultHandler(
    private val fragment: ActivateSubscriptionFragment, private val branch: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val it = arg as DataBindingBase
                if (it is DismissAction) {
                    NavHostFragment.findNavController(this.fragment).navigateUp()
                } else if (it is PurchaseSubscription) {
                    // A user counts as subscribed only when a stored profile exists and its
                    // subscription is non-null; no profile means not subscribed.
                    val isUserSubscribed = this.fragment.sessionManager.getUserProfile()?.subscription != null
                    val plan = it.plan
                    if (!isUserSubscribed) {
                        val analytics = this.fragment.accountManager
                        analytics.logEvent(
                            "MEMBERSHIP_BEGIN_CHECKOUT",
                            analytics.defaultPlatforms,
                            mapOf(
                                "subscription_interval" to plan.interval.name.lowercase(
                                    Locale.ROOT
                                )
                            )
                        )
                    }
                    val purchaseParams =
                        PurchaseParams.Builder(this.fragment.requireActivity(), plan.subscriptionOption)
                    // A subscribed user's purchase needs the old product id and replacement mode,
                    // which arrive asynchronously. The builder is handed to ChangeConfigHandler,
                    // which builds it there, and a fetch failure goes to
                    // ActivateSubscriptionLambdas.onChangeConfigError.
                    if (isUserSubscribed) {
                        val changeConfigHandler =
                            ChangeConfigHandler(purchaseParams, this.fragment, plan)
                        this.fragment.purchasesHelper.fetchCustomerInfoForOption(
                            plan.subscriptionOption,
                            changeConfigHandler,
                            ActivateSubscriptionLambdas.onChangeConfigError
                        )
                    } else {
                        this.fragment.launchPurchase(plan, purchaseParams.build(), null)
                    }
                }
            }
            1 -> {
                val error = arg as PurchasesError
                val viewModel = this.fragment.viewModel
                val errorCode = error.code
                // Store, network, receipt-in-use and already-purchased errors show no dialog here;
                // any other code shows the error text.
                if (!(errorCode == PurchasesErrorCode.StoreProblemError || errorCode == PurchasesErrorCode.NetworkError || listOf(
                        PurchasesErrorCode.ReceiptAlreadyInUseError, PurchasesErrorCode.ProductAlreadyPurchasedError
                    ).contains(error.code))
                ) {
                    viewModel.showDialog(error.toString())
                }
                // Every purchase error is reported to Bugsnag, whether or not a dialog was shown.
                Bugsnag.notify(PurchaseSubscriptionException(error.toString(), PurchaseSubscriptionExceptionSource.ACTIVATE_SUBSCRIPTION))
            }
            else -> {
                // A value that is not a Boolean makes this cast throw; the casts in the other
                // branches fail in the same way.
                val isDialogVisible = arg as Boolean
                this.fragment.setDialogVisible(isDialogVisible)
            }
        }
    }
}
