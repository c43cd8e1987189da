/*
 * Turns a RevenueCat offerings result into paywall state, chosen by caseIndex. Index 0 receives an
 * offering or null. It builds an ActivateSubscriptionModel from the offering's eligibility, trial
 * period and plans, stores it in the view model, preselects a plan and hides the loading
 * indicator. Any other index receives a PurchasesError, reports it, shows it in a dialog and hides
 * the loading indicator.
 */
package app.subscription.activate

import androidx.compose.ui.text.SpanStyle
import app.network.AnnotatedStringResourceSpec
import app.network.PlainText
import app.network.PluralText
import androidx.compose.ui.text.font.FontWeight
import app.billing.RevenueCatPlan
import app.network.StringResource
import app.ui.fragment.LoadingState
import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.PurchasesError
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.shared.purchase.RevenueCatFetchDataException
import app.billing.RevenueCatOffering
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility

internal class OfferingResultHandler(
    private val caseIndex: Int,
    private val viewModel: ActivateSubscriptionViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val offering = value as RevenueCatOffering?
                val nextState = if (offering == null) {
                    null
                } else {
                    val userData = viewModel.sessionManager.getUserProfile()
                    val isRomania = userData?.store?.name == "ro"
                    // A non-null trial period drives the footer price line and the offer banner,
                    // and it is also passed as the eligibleForFreeTrial flag.
                    val paidSubscriptionCost = offering.trialPeriod != null
                    val nextSubscriptionDate = viewModel.localizationManager.getThemeConfig().availableTitles
                    // Title pairs by eligibility: NO_OFFER gives the plain title with no faded
                    // line. TRIAL_FROM_COUPON gives the coupon title filled with the trial period,
                    // plus a faded line. TRIAL_DEFAULT gives the activate title with the start
                    // trial faded line.
                    val (title, faded) = when (offering.eligibility) {
                        RevenueCatPlanEligibility.NO_OFFER -> {
                            StringResource(R.string.activate_subscription_title) to null
                        }
                        RevenueCatPlanEligibility.TRIAL_FROM_COUPON -> {
                            StringResource(
                                R.string.activate_subscription_title_coupon_trialable,
                                listOf<Any?>(offering.trialPeriod)
                            ) to StringResource(R.string.activate_subscription_title_coupon_trialable_faded)
                        }
                        RevenueCatPlanEligibility.TRIAL_DEFAULT -> {
                            StringResource(R.string.activate_subscription) to StringResource(
                                R.string.start_trial_before,
                                null
                            )
                        }
                        else -> {
                            null to null
                        }
                    }
                    // Only TRIAL_FROM_COUPON with a trial period gets a description. It is built
                    // from the trial period and a plural of the theme config's availableTitles
                    // count, so a count of 3 selects the plural form for 3.
                    val description = if (offering.eligibility != RevenueCatPlanEligibility.TRIAL_FROM_COUPON) {
                        null
                    } else {
                        val readableSince = offering.trialPeriod
                        val valuePlaceholder = if (readableSince == null) {
                            null
                        } else {
                            StringResource(
                                R.string.trial_coupon_description,
                                listOf<Any?>(
                                    readableSince,
                                    PluralText(R.plurals.available_titles, nextSubscriptionDate)
                                )
                            )
                        }
                        valuePlaceholder
                    }
                    // The three-part banner has a bold middle part and needs both a coupon trial
                    // and a trial period; otherwise it is null.
                    val offerBanner = if (offering.eligibility == RevenueCatPlanEligibility.TRIAL_FROM_COUPON && paidSubscriptionCost) {
                        AnnotatedStringResourceSpec(
                            listOf(
                                SpanStyle(fontWeight = FontWeight.Medium) to StringResource(R.string.offer_banner_first, null),
                                SpanStyle(fontWeight = FontWeight.Medium) to PlainText(" "),
                                SpanStyle(fontWeight = FontWeight.Bold) to StringResource(R.string.offer_banner_second, null),
                                SpanStyle(fontWeight = FontWeight.Medium) to PlainText(" "),
                                SpanStyle(fontWeight = FontWeight.Medium) to StringResource(R.string.offer_banner_third, null)
                            )
                        )
                    } else {
                        null
                    }
                    val footer = if (!paidSubscriptionCost) {
                        null
                    } else {
                        // The price shown is the first plan's priceCurrency; with no plans the
                        // argument is null.
                        StringResource(
                            R.string.then_plan_price_per_period,
                            listOf<Any?>((offering.plans.firstOrNull() as RevenueCatPlan?)?.priceCurrency)
                        )
                    }
                    val continueLabel = if (offering.eligibility === RevenueCatPlanEligibility.TRIAL_DEFAULT) {
                        StringResource(R.string.start_trial)
                    } else {
                        StringResource(R.string.continue_txt)
                    }
                    // On the ro store with a trial period, the recovery button text is filled with
                    // that period; otherwise the default retrieve title is used.
                    val recoveryTitle = if (!isRomania) {
                        null
                    } else {
                        offering.trialPeriod
                    }
                    val recoveryButton = recoveryTitle?.let {
                        StringResource(R.string.my_profile_subscription_retrieve_title, listOf<Any?>(it))
                    } ?: StringResource(R.string.my_profile_subscription_retrieve_title_default)
                    // The restore button shows only when the profile has no subscription and
                    // remote config allows restore; either condition alone hides it.
                    val hasSubscription = viewModel.sessionManager.getUserProfile()?.subscription != null || !viewModel.remoteConfigManager.isRestorePurchaseAllowed()
                    val showRestoreButton = !hasSubscription
                    val headerTitle = title!!
                    ActivateSubscriptionModel(
                        headerTitle,
                        faded,
                        description,
                        offerBanner,
                        offering,
                        footer,
                        continueLabel,
                        paidSubscriptionCost,
                        recoveryButton,
                        showRestoreButton,
                        nextSubscriptionDate
                    )
                }
                // The new model is stored first, and the preselection then reads the view model's
                // state through getState.
                viewModel.state.value = nextState
                val current = viewModel.getState()
                if (current != null) {
                    val userData = viewModel.sessionManager.getUserProfile()
                    val isRomania = userData?.store?.name == "ro"
                    val offeringState = current.revenueCatOffering
                    // The plans list is cast to RevenueCatPlan so that the interval and kind
                    // filters below can read each plan.
                    @Suppress("UNCHECKED_CAST")
                    val plans = offeringState.plans as List<RevenueCatPlan>
                    // Preselect a plan with an introductory offer, trying the monthly basic plan first on the ro store.
                    val romaniaMonthlyBasic = if (!isRomania) {
                        null
                    } else {
                            plans.firstOrNull {
                                it.interval == SubscriptionInterval.MONTH && it.kind == SubscriptionKind.BASIC
                            }
                    }
                    // On the ro store, a monthly basic plan with an intro phase wins. Otherwise
                    // the monthly unlimited plan is the candidate, and this also holds on the ro
                    // store when monthly basic has no intro phase.
                    val defaultedPlan = if (romaniaMonthlyBasic?.subscriptionOption?.introPhase != null) {
                        romaniaMonthlyBasic
                    } else {
                            plans.firstOrNull {
                                it.interval == SubscriptionInterval.MONTH && it.kind == SubscriptionKind.UNLIMITED
                            }
                    }
                    if (defaultedPlan?.subscriptionOption?.introPhase != null) {
                        viewModel.updateSubscriptionInfo(defaultedPlan)
                    } else {
                        // If the candidate has no intro phase, a yearly unlimited plan with one is
                        // chosen. Failing that, the choice is the monthly unlimited plan, then the
                        // first plan, or null when the list is empty.
                        val yearlyUnlimited = plans.firstOrNull {
                            it.interval == SubscriptionInterval.YEAR && it.kind == SubscriptionKind.UNLIMITED
                        }
                        val yearlyIntro = yearlyUnlimited?.subscriptionOption?.introPhase
                        if (yearlyIntro != null) {
                            viewModel.updateSubscriptionInfo(yearlyUnlimited)
                        } else {
                            viewModel.updateSubscriptionInfo(defaultedPlan ?: plans.firstOrNull())
                        }
                    }
                }
                // Loading is hidden on the success path whether or not an offering arrived.
                viewModel.events.send(LoadingState(visible = false))
            }
            else -> {
                val error = value as PurchasesError
                // The error is reported to Bugsnag wrapped as RevenueCatFetchDataException, and
                // its string form is also the dialog text.
                Bugsnag.notify(RevenueCatFetchDataException(error.toString()))
                viewModel.showDialog(error.toString())
                viewModel.events.send(LoadingState(visible = false))
            }
        }
    }
}
