/*
 * Drives the cancel-subscription flow: a survey of cancel reasons, then an optional retention
 * offer built from the store offering and the user's stored profile and subscription. offersState
 * holds the survey step and purchaseState holds the offer step when one was built. uiState points
 * at whichever step is on screen. The updateOffers form that takes nullable Offerings loads the
 * offering off the main thread and then calls the list form, which rebuilds the survey step and
 * shows it. onContinue moves from the survey to the offer, or posts RestorePurchases and
 * ClearCache when there is no offer or the offer step is done.
 */
package app.cancelsubscription

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.viewModelScope
import app.ui.fragment.BaseViewModel
import app.ui.fragment.ClearCache
import app.ui.fragment.RestorePurchases
import app.billing.LoadOfferingsCoroutine
import app.billing.RevenueCatCancelSubscriptionOffering
import app.billing.SubscriptionCatalog
import app.billing.SubscriptionManager
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ConsumableOffer
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import app.usecase.ApplyTrialExtensionCouponUseCase
import app.usecase.UpdateProfileUseCase
import events.EventChannel
import app.locale2.StoreLocaleManager
import app.compose.player.CancelFlowOffering1MonthFreeTrial
import app.compose.player.CancelFlowOfferingBase
import app.compose.player.CancelFlowOfferingBasicSubscription
import app.compose.player.SharedPrefsStore
import app.network.AnnotatedStringResourceSpec
import app.network.PlainText
import app.network.StringResource
import app.content.ui.ToolbarButtonModel
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferViewModel(
    val updateSurveyResponseUseCase: UpdateProfileUseCase,
    val revenueCatManager: SubscriptionManager,
    val analyticsManager: AnalyticsTracker,
    localizationManager: StoreLocaleManager,
    private val offerScreenModelMapper: SharedPrefsStore,
    val applyTrialExtensionCouponUseCase: ApplyTrialExtensionCouponUseCase
) : BaseViewModel() {

    /**
     * Event channel for one-off events of the flow; oneTimeEvents exposes this same instance.
     */
    private val _oneTimeEvents = EventChannel<CancelSubscriptionEvent>()
    val oneTimeEvents = _oneTimeEvents
    val lazyDelegate: Lazy<Any?> = lazy { null }

    /**
     * Survey step with the reasons list; it is set on every updateOffers call, and onContinue
     * reads the selected reason from it.
     */
    val offersState = mutableStateOf<SurveyStep?>(null)

    /**
     * Offer step, set only when updateOffers builds an offer; a later call that builds no offer
     * leaves an earlier value in place.
     */
    val purchaseState = mutableStateOf<OfferStep?>(null)

    /**
     * The step on screen; it is null until the first updateOffers call, and while it is null
     * onContinue does nothing.
     */
    val uiState = mutableStateOf<OfferUiState?>(null)

    /**
     * Builds the survey step and, given a store offering, the retention offer, then shows the
     * survey. A null offering, or a missing stored profile or subscription, means no offer is
     * built.
     */
    fun updateOffers(reasons: List<String>, mediaByCategory: RevenueCatCancelSubscriptionOffering?) {
        offersState.value = SurveyStep(reasons)

        val offer1: CancelFlowOfferingBase? =
            if (mediaByCategory != null)
                // Both the profile and the subscription must be present; if either is missing, the
                // let chain ends with null.
                offerScreenModelMapper.sharedPrefsPersistence.getUserProfile()?.profile?.let { profile ->
                    offerScreenModelMapper.sharedPrefsPersistence.getUserProfile()?.subscription?.let { subscription ->

                        val currentUserPlanKind = subscription.newProductId?.let {
                            // Plan kind of the product the subscription is switching to, when
                            // newProductId is set; if it is absent the kind is null, which passes
                            // the not-BASIC check below.
                            SubscriptionCatalog.kindOf(it)
                        }

                        // API values of offers the user has already used; a null list counts as
                        // none used.
                        val consumedOffers = profile.consumedOffers.orEmpty()

                        // Only a monthly UNLIMITED subscription that is not moving to BASIC gets
                        // an offer; a yearly plan or a pending BASIC change takes the null branch.
                        if (subscription.interval == SubscriptionInterval.MONTH
                            && subscription.kind == SubscriptionKind.UNLIMITED
                            && currentUserPlanKind != SubscriptionKind.BASIC
                        ) {
                            // user is eligible for special subscription

                            if (!consumedOffers.contains(ConsumableOffer.CANCEL_FLOW_1_MONTH_FREE.apiValue)
                                && subscription.status == SubscriptionStatus.TRIALING
                            ) {
                                // First choice: while the subscription is trialing and the
                                // one-month-free offer is unused, offer the free month, with the
                                // subscription currency filled into the underlined middle part of
                                // the renewal text.
                                return@let CancelFlowOffering1MonthFreeTrial(
                                    AnnotatedStringResourceSpec(
                                        listOf(
                                            null to StringResource(R.string.auto_renewable_subscription_one, null),
                                            null to PlainText(" "),
                                            SpanStyle(textDecoration = TextDecoration.Underline) to StringResource(
                                                R.string.auto_renewable_subscription_two,
                                                listOf(subscription.currency)
                                            ),
                                            null to PlainText(" "),
                                            null to StringResource(R.string.auto_renewable_subscription_three, null)
                                        )
                                    ),
                                    mediaByCategory.subscriptionOption
                                )
                            } else {
                                // Optional discount label: a discount of 30 becomes "-30% " with a
                                // trailing space before the next text; it is null when the
                                // offering has no discount.
                                val formattedDiscountPercentage =  mediaByCategory.discountPercentage?.let {
                                    PlainText("-${it}% ")
                                }

                                // Otherwise, including trials that already used the free month,
                                // offer the discounted plan with the crossed-out price, the
                                // offered price and the period.
                                return@let CancelFlowOfferingBasicSubscription(
                                    mediaByCategory.crossedOutPriceWithCurrencyWithPeriod,
                                    mediaByCategory.offeredPriceWithCurrency,
                                    mediaByCategory.offeredPeriod,
                                    AnnotatedStringResourceSpec(
                                        listOfNotNull(
                                            null to StringResource(R.string.billed_at, null),
                                            null to PlainText(" "),
                                            formattedDiscountPercentage?.let {
                                                // Only the discount label is bold; when it is null,
                                                // listOfNotNull drops the pair, so the text reads
                                                // billed-at, a space, then the until text with the
                                                // consumption limit.
                                                SpanStyle(fontWeight = FontWeight.Bold) to it
                                            },
                                            null to StringResource(
                                                R.string.until_time,
                                                listOf(mediaByCategory.consumptionLimit)
                                            )
                                        )
                                    ),
                                    mediaByCategory.subscriptionOption
                                )
                            }
                        } else {
                            // An ineligible plan produces no offer, so only the survey step
                            // exists.
                            return@let null
                        }
                    }
                }
            else null

        if (offer1 != null) {
            purchaseState.value = OfferStep(offer1)
        }

        // Every call ends by showing the survey step, even if the offer step was on screen before.
        uiState.value = offersState.value
    }

    /** The offerings' answer to the fragment's fetch (null after an error), with the stored reasons. */
    fun reasonsHandler(reasons: List<String>?, offerings: Offerings?) = ReasonsFetchHandler(this, reasons, 0)(offerings)

    /**
     * ReasonsFetchHandler's and LoadCancelReasons' form: the cancel offer is built from the
     * offerings off the main thread (LoadOfferingsCoroutine), then the steps are set as above.
     */
    fun updateOffers(reasons: List<String>?, callback: Offerings?) {
        // A null offering skips loading and shows only the survey.
        if (callback == null) return updateOffers(reasons.orEmpty(), mediaByCategory = null)
        // Runs in viewModelScope, so the load is cancelled together with the view model; after
        // withContext the coroutine resumes on the scope's main dispatcher before the steps are
        // updated.
        viewModelScope.launch {
            // LoadOfferingsCoroutine is cast to the suspend block that withContext expects; its
            // result is the cancel offering or null.
            @Suppress("UNCHECKED_CAST")
            val offer = withContext(
                Dispatchers.IO,
                LoadOfferingsCoroutine(callback, revenueCatManager.revenueCatModelMapper, null)
                    as suspend CoroutineScope.() -> RevenueCatCancelSubscriptionOffering?
            )
            updateOffers(reasons.orEmpty(), offer)
        }
    }

    fun onToolbarButtonClick(model: ToolbarButtonModel) = handleNavigation(model)

    fun onContinue() {
        // A selected reason is submitted first, and SaveCancelReason then moves on to the offer
        // step or, with no offer, posts the restore and restart events.
        when (uiState.value) {
            is SurveyStep -> {
                // When a reason is picked, the save runs through runWithLoading and the method
                // returns here; the code below runs only when no reason is selected.
                offersState.value?.selectedReason?.value?.let { reason ->
                    runWithLoading(false) {
                        SaveCancelReason(this@OfferViewModel, reason).run()
                    }
                    return
                }

                // With no reason selected, show the offer step if one was built; otherwise post
                // the restore event and then the clear-cache event, in that order.
                if (purchaseState.value != null) {
                    uiState.value = purchaseState.value
                } else {
                    events.value = RestorePurchases
                    events.value = ClearCache
                }
            }
            is OfferStep -> {
                // Continuing from the offer step posts the same two events as the path with no
                // offer.
                events.value = RestorePurchases
                events.value = ClearCache
            }

            // Before the first updateOffers call there is no step, so a press does nothing.
            null -> Unit
        }
    }

}
