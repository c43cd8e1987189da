package app.subscription.activate

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.RevenueCatPlan
import app.ui.theme.AppShapes
import com.quadevo.voxa.R
import theme.AppColors

/**
 * The paywall's body (PaywallScreen's content): the header texts, one card per plan of the
 * offering (a tap selects it), the selected plan's offer, the purchase button, the terms and
 * privacy links and, where allowed, the restore buttons. Written from PaywallScreen's call.
 */
@Composable
fun ScreenContent(
    onCloseButtonClick: () -> Unit,
    model: ActivateSubscriptionModel,
    onTermsAndConditionsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRestorePurchaseInfoClick: () -> Unit,
    onRestorePurchaseClick: () -> Unit,
    isRecoveryDialogOpened: State<Boolean>,
    onPlanClick: (RevenueCatPlan) -> Unit,
    onPurchaseButtonClick: () -> Unit,
    context: Context,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.primaryColor)
            .verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextButton(onClick = onCloseButtonClick) { Text(stringResource(R.string.paywall_close)) }
        CaptionText(model.headerTitle.format(context))
        model.headerTitleFaded?.let { BodyText(it.format(context)) }
        model.headerDescription?.let { BodyText(it.format(context)) }
        Text(stringResource(R.string.subscription_screen_select_plan_title))
        @Suppress("UNCHECKED_CAST")
        (model.revenueCatOffering.plans as List<RevenueCatPlan>).forEach { plan ->
            PlanCard(plan, plan == model.selectedPlan.value, context) { onPlanClick(plan) }
        }
        model.selectedOffer.value?.let { offer ->
            BodyText(offer.subscriptionLength.format(context) + " · " + offer.endDate)
            BodyText(offer.subscribeText.format(context))
        }
        model.freeTrialFooterTitle?.let { BodyText(it.format(context)) }
        Button(
            onClick = onPurchaseButtonClick,
            enabled = model.selectedPlan.value != null && !isRecoveryDialogOpened.value,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(model.continueButtonText.format(context)) }
        TermsAndConditionsText(Modifier.fillMaxWidth(), onTermsAndConditionsClick, onPrivacyPolicyClick)
        if (model.showRestorePurchaseButton) {
            TextButton(onClick = onRestorePurchaseInfoClick) { Text(stringResource(R.string.restore_purchases_info)) }
            TextButton(onClick = onRestorePurchaseClick) { Text(stringResource(R.string.restore_purchases)) }
        }
    }
}

/** One plan of the offering: its title and price per period; the selected one is outlined. */
@Composable
fun PlanCard(plan: RevenueCatPlan, selected: Boolean, context: Context, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = AppShapes.card,
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) AppColors.contentColor else Color.LightGray),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(plan.title.format(context))
            Text(plan.firstPriceWithCurrency + (plan.perPeriodSuffix?.format(context)?.let { " $it" } ?: ""))
            plan.subtitle?.let { Text(it.format(context)) }
        }
    }
}

/**
 * The recovery sheet that the close button opens (the model's isLoading is its open flag): the
 * recovery button keeps the user on the paywall, the dismiss button leaves it.
 */
@Composable
fun SheetContent(
    model: ActivateSubscriptionModel,
    context: Context,
    onRecoveryButtonClick: () -> Unit,
    onDismissRecoveryButtonClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        BodyText(stringResource(R.string.paywall_recovery_text))
        Button(onClick = onRecoveryButtonClick, modifier = Modifier.fillMaxWidth()) {
            Text(model.recoveryButtonText.format(context))
        }
        TextButton(onClick = onDismissRecoveryButtonClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.paywall_recovery_dismiss))
        }
    }
}
