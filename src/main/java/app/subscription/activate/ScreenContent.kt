package app.subscription.activate

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.billing.RevenueCatPlan
import com.quadevo.voxa.R

/**
 * The paywall's body (PaywallScreen's content): the first commit's compiled content lambda,
 * PaywallContent, takes PaywallScreen's arguments in their order; its header text is the model's
 * title, and the offer banner is offerBannerText's text. Written from PaywallScreen's call.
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
    val title = rememberUpdatedState(AnnotatedString(model.headerTitle.format(context)))
    LaunchedEffect(model) {
        model.offerBanner.value = model.offerBannerText?.let { banner ->
            PlanResult(banner.caption.joinToString("") { it.second.format(context) })
        }
    }
    val content = PaywallContent(
        onCloseButtonClick, 0, model, onTermsAndConditionsClick, onPrivacyPolicyClick, onRestorePurchaseInfoClick,
        onRestorePurchaseClick, title, onPlanClick, onPurchaseButtonClick, context, 1,
    )
    @Suppress("UNCHECKED_CAST")
    ((content as Any) as @Composable () -> Unit)()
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
        TextButton(onClick = onDismissRecoveryButtonClick, modifier = Modifier.fillMaxWidth(), content = ButtonContent)
    }
}
