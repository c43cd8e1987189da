package app.subscription.activate

import app.network.StringResource
import app.network.AnnotatedStringResourceSpec
import app.billing.RevenueCatOffering
import app.billing.RevenueCatPlan
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import android.content.Context

/** The paywall's state under the name its body (PaywallContent) gives it. */
typealias RatingItem = ActivateSubscriptionModel

data class ActivateSubscriptionModel(
    val headerTitle: StringResource,
    val headerTitleFaded: StringResource?,
    val headerDescription: StringResource?,
    val offerBannerText: AnnotatedStringResourceSpec?,
    val revenueCatOffering: RevenueCatOffering,
    val freeTrialFooterTitle: StringResource?,
    val continueButtonText: StringResource,
    val eligibleForFreeTrial: Boolean,
    val recoveryButtonText: StringResource,
    val showRestorePurchaseButton: Boolean,
    val availableTitles: Int
) {

    /**
     * These states are declared in the body, so they are not part of equals, hashCode or copy. A
     * copy starts with no selected plan and loading set to false.
     */
    val selectedPlan: MutableState<RevenueCatPlan?> = mutableStateOf(null)
    val selectedOffer: MutableState<OfferDetails?> = mutableStateOf(null)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The paywall body's names (PaywallContent, its footer ContextContent): the header's faded
     * line, the description, the offering's plans, the selected plan and the footer's notice. The
     * offer banner is offerBannerText's text, set once the paywall draws (ScreenContent).
     */
    val contextCopy: StringResource? get() = headerTitleFaded
    val description: StringResource? get() = headerDescription
    val plans: RevenueCatOffering get() = revenueCatOffering
    val selectedOption: MutableState<RevenueCatPlan?> get() = selectedPlan
    val noticeText: StringResource? = freeTrialFooterTitle
    val offerBanner: MutableState<PlanResult?> = mutableStateOf(null)

    /**
     * Lists only the constructor fields. The offerBannerText and continueButtonText values appear
     * under the labels offerBannerAnnotatedStringResourceSpec and continueToActivateButton.
     */
    override fun toString(): String {
        return "ActivateSubscriptionModel(headerTitle=" + this.headerTitle + ", headerTitleFaded=" + this.headerTitleFaded + ", headerDescription=" + this.headerDescription + ", offerBannerAnnotatedStringResourceSpec=" + this.offerBannerText + ", revenueCatOffering=" + this.revenueCatOffering + ", freeTrialFooterTitle=" + this.freeTrialFooterTitle + ", continueToActivateButton=" + this.continueButtonText + ", eligibleForFreeTrial=" + this.eligibleForFreeTrial + ", recoveryButtonText=" + this.recoveryButtonText + ", showRestorePurchaseButton=" + this.showRestorePurchaseButton + ", availableTitles=" + this.availableTitles + ")"
    }

    /** The recovery sheet may open while it is asked for (the close button toggles isLoading). */
    fun canOpenRecoveryDialog(context: Context): Boolean = isLoading.value

    fun onRecoverySheetClosed() {
        isLoading.value = false
    }
}
