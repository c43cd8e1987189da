/*
 * Drives the activate-subscription paywall: on creation it shows loading and fetches offerings
 * with handlers bound to this model. Once the nullable state exists, choosing a plan derives trial
 * wording and dates into the model's selectedOffer and selectedPlan. Two channels carry events:
 * the base model's events for loading, dialogs and snackbars, and this screen's own eventChannel
 * for purchase results.
 */
package app.subscription.activate

import app.ui.lambda.SwitchLambda
import com.revenuecat.purchases.Offerings
import androidx.compose.runtime.mutableStateOf
import android.content.Context
import events.EventChannel
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import app.billing.ActivateSubscriptionHandler
import app.ui.fragment.LoadingState
import app.ui.fragment.ShowMessage
import app.network.PlainText
import app.persistence.SharedPrefsPersistence
import kotlinx.coroutines.launch
import org.koin.core.component.get
import app.network.asResource
import app.time.DateFormatter
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.BaseViewModel
import app.billing.RevenueCatPlan
import app.billing.SubscriptionManager
import app.billing.SubscriptionChangeConfig
import com.revenuecat.purchases.PurchasesError
import app.locale2.StoreLocaleManager
import com.quadevo.voxa.R
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility
import java.time.ZoneId
import remoteconfig.RemoteConfigFetcher

class ActivateSubscriptionViewModel(
    private val trigger: ActivateSubscriptionFragmentTrigger,
    val revenueCatManager: SubscriptionManager,
    val dateFormatter: DateFormatter,
    val remoteConfigManager: RemoteConfigFetcher,
    val localizationManager: StoreLocaleManager
) : BaseViewModel() {

    var navigator: Job? = null

    /**
     * Null until the offerings handlers fill it in; being Compose state, each assignment
     * recomposes its readers.
     */
    val state = mutableStateOf<ActivateSubscriptionModel?>(null)

    fun getState(): ActivateSubscriptionModel? {
        return state.value
    }

    /**
     * This screen's own channel, exposed as eventChannel and separate from the base model's
     * events; it is typed Any? so it can carry DismissAction and a raw PurchasesError alike.
     */
    private val _events = EventChannel<Any?>()

    val eventChannel = _events

    /**
     * Does nothing for a null plan or before state exists; otherwise it always stores the plan,
     * with offer text only for a trial-eligible model whose offering has a first plan duration.
     */
    fun updateSubscriptionInfo(plan: RevenueCatPlan?) {
        if (plan == null) {
            return
        }
        val model = getState() ?: return
        val offer = if (model.eligibleForFreeTrial) {
            val basePlan = plan
            val office = model.revenueCatOffering
            val subDuration = office.getFirstPlanDuration()
            val subscriptionDetails = if (subDuration != null) {
                // The trial ends that duration after now, in the device's zone, and is shown with
                // the pattern d MMMM yyyy: unpadded day, full month name, four-digit year.
                val subscriptionEndDate = subDuration.getEndDateFromNow().atZone(ZoneId.systemDefault())
                val subscriptionLength = R.string.subscription_trial_duration.asResource(subDuration)
                val subscriptionEndDateFormatted = DateFormatter.formatZonedDateTime(subscriptionEndDate, "d MMMM yyyy")
                // Coupon trials get the next-purchase wording and other trials the default
                // subtext; both are filled with the first price with its period.
                val subscribeText = if (office.planEligibility == RevenueCatPlanEligibility.TRIAL_FROM_COUPON) {
                    R.string.subscription_coupon_panel_next_purchase_text
                } else {
                    R.string.subscription_paywall_header_basic_default_subtext
                }.asResource(basePlan.firstPriceWithCurrencyWithPeriod)
                val couponIntroPhaseLength = basePlan.introPhaseLength
                // An intro phase counts from the trial's end, not from now: a 7-day trial with a
                // 3-month intro ends 3 months after day 7, and the renewal text then quotes the
                // full price.
                if (couponIntroPhaseLength != null) {
                    val introEndDate = couponIntroPhaseLength.getEndDateFrom(subscriptionEndDate)
                    val introEndDateFormatted = DateFormatter.formatZonedDateTime(introEndDate, "d MMMM yyyy")
                    val renewalText = R.string.subscription_paywall_header_basic_default_subtext.asResource(
                        basePlan.fullPriceWithCurrencyWithPeriod
                    )
                    OfferDetails(
                        subscriptionLength,
                        subscriptionEndDateFormatted,
                        subscribeText,
                        introEndDateFormatted,
                        renewalText
                    )
                } else {
                    OfferDetails(
                        subscriptionLength,
                        subscriptionEndDateFormatted,
                        subscribeText,
                        null,
                        null
                    )
                }
            } else {
                null
            }
            subscriptionDetails
        } else {
            null
        }
        // A null offer clears any earlier offer details, while the plan is still recorded.
        model.selectedOffer.value = offer
        model.selectedPlan.value = plan
    }

    /** The screen's dialogs (ActivateSubscriptionActionHandler's branch 0): its events, which show an AlertDialogConfig. */
    val dialogEvent get() = events

    /**
     * The dialog shows fixed texts; the error reaches the user only through the snackbar the
     * negative button posts, while the positive button runs navigateBack.
     */
    fun showDialog(error: String) {
        events.send(
            AlertDialogConfig(
                title = R.string.common_dialog_title_default.asResource(),
                message = R.string.common_dialog_desc_random.asResource(),
                positiveButtonRes = R.string.common_dialog_action_go_back,
                negativeButtonRes = R.string.subscription_paywall_failed_purchase_default_description,
                onPositiveClick = { navigateBack() },
                onNegativeClick = { events.send(showErrorSnackbar(error)) },
            )
        )
    }

    // Toggles the state's flag that opens the recovery sheet (whose dismiss button leaves); without
    // a state (offerings not loaded or refused), leaves as every screen does.
    override fun navigateBack() {
        // With state present, isLoading true becomes false, and false, or any other value than
        // true, becomes true.
        if (getState() == null) return super.navigateBack()
        val shouldGoBack = getState()?.isLoading?.value == true
        getState()?.isLoading?.value = !shouldGoBack
    }

    /** The paywall's offerings: loading shows until OfferingResultHandler has built the state. */
    init {
        // Runs after state and _events are initialized, since both are declared above, so handlers
        // that are called straight away can already use them.
        events.send(LoadingState(true))
        revenueCatManager.fetchOfferings(
            // SwitchLambda 19 launches ActivateSubscriptionHandler on the manager's (main) scope.
            onSuccess = SwitchLambda(19, revenueCatManager, trigger, OfferingResultHandler(0, this)) as (Offerings) -> Unit,
            onError = OfferingResultHandler(1, this),
        )
    }

    /** The session's profile, as the paywall reads it (store, subscription, trial). */
    val sessionManager: SharedPrefsPersistence get() = getProfileManager()

    val context: Context get() = get()

    val getUserUseCase get() = revenueCatManager.getUserUseCase

    /** Restores the store's purchases; [revenueCatCallback] runs when an entitlement is active. */
    fun restorePurchases(context: Context, revenueCatCallback: () -> Unit, getUserUseCase: Any?) {
        // Delegates to the manager with the callback and the base model's baseCommands.
        revenueCatManager.restorePurchases(revenueCatCallback, baseCommands)
    }

    private fun showErrorSnackbar(error: String) = ShowMessage(PlainText(error))

    fun onBackPressed() = navigateBack()

    /** A finished purchase: the screen closes (the profile was refreshed by the sync). */
    fun onPurchaseSuccess(plan: RevenueCatPlan, changeConfig: SubscriptionChangeConfig?, trialConsumed: Boolean) {
        getState()?.isLoading?.value = false
        // Dismissal goes through eventChannel, not through the base events used for loading and
        // dialogs.
        eventChannel.send(DismissAction.instance)
    }

    /** A refused purchase goes to the fragment: Bugsnag hears of it and the error dialog shows (SubscriptionResultHandler 1). */
    fun onPurchaseError(error: PurchasesError) {
        eventChannel.send(error)
    }

    fun onPurchaseCancelled() {
        // Does nothing while navigator is null.
        navigator?.cancel(null)
    }
}

/** An event of the paywall's own channel (the fragment's SubscriptionResultHandler). */
fun <T> EventChannel<T>.send(event: T) = post(event)
