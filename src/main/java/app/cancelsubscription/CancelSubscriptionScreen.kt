/*
 * Draws the cancel-subscription page as one scrolling column: a row of toolbar buttons, then the
 * content for the view model's current step, then the button that goes on cancelling. The step
 * comes from viewModel.uiState. A survey step shows its reasons and a text field, an offer step
 * shows the offer with its accept button, and any other state shows only the toolbar and the
 * continue button. Every click goes to the view model or the step through CancelReasonFunctionRef
 * or CancelSubscriptionAction, each built with its target and a number.
 */
package app.cancelsubscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import android.content.Context
import app.compose.player.CancelFlowOfferingBase
import app.compose.player.CancelFlowOffering1MonthFreeTrial
import app.compose.player.CancelFlowOfferingBasicSubscription
import app.network.AnnotatedStringResourceSpec
import app.ui.theme.TextStyles
import com.quadevo.voxa.R

/**
 * The cancel-subscription screen: the survey step (a reason to pick and optional details) or the
 * offer step (the offer with its accept button), each with the button that goes on cancelling.
 */
@Composable
fun CancelSubscriptionScreen(viewModel: OfferViewModel) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        // The toolbar's back button (ToolbarDefaults.ONE) goes to the view model's toolbar click.
        val context = LocalContext.current
        // remember keeps one toolbar across recompositions instead of building a new one each
        // time.
        val toolbar = remember { ToolbarDefaults.ONE() }
        Row(Modifier.fillMaxWidth()) {
            // Each button's icon and description come from its type. A click passes the button to
            // CancelReasonFunctionRef built with the view model and 0.
            toolbar.leftSideButtons.forEach { button ->
                Image(
                    painterResource(button.type.iconDrawableRes),
                    contentDescription = button.type.contentDescription.format(context),
                    modifier = Modifier.clickable { CancelReasonFunctionRef(viewModel, 0)(button) },
                )
            }
        }
        // The branch is chosen by the state's type; any state other than the two steps falls to
        // Unit and shows no step content.
        when (val state = viewModel.uiState.value) {
            is SurveyStep -> SurveyStepContent(state)
            is OfferStep -> OfferStepContent(state.offerScreenModel, CancelSubscriptionAction(viewModel, 0))
            else -> Unit
        }
        Spacer(Modifier.height(24.dp))
        // The continue button appears in every state, below a fixed 24 dp gap.
        OutlinedButton(onClick = CancelSubscriptionAction(viewModel, 1), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.cancel_flow_continue_cancellation))
        }
    }
}

@Composable
private fun SurveyStepContent(step: SurveyStep) {
    val context = LocalContext.current
    Text(stringResource(R.string.cancel_flow_survey_title), style = TextStyles.textSize20Line24)
    Spacer(Modifier.height(16.dp))
    // A null reason list shows no rows. A row counts as selected when its reason equals
    // selectedReason's value, so two equal reasons would both show as selected.
    step.cancelReasons.orEmpty().forEach { reason ->
        val selected = step.selectedReason.value == reason
        // The row and its radio button send the same reason, so a tap on either one selects it.
        Row(
            Modifier
                .fillMaxWidth()
                .selectable(selected = selected, onClick = { CancelReasonFunctionRef(step, 1)(reason) })
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = selected, onClick = { CancelReasonFunctionRef(step, 1)(reason) })
            Text(reason)
        }
    }
    Spacer(Modifier.height(16.dp))
    // The field's text, hint, line limit and background all come from toolbarState, and each edit
    // goes to CancelReasonFunctionRef(step, 2). A null hint gives no placeholder, and a null
    // background gives Color.Unspecified.
    val field = step.toolbarState
    TextField(
        value = field.text,
        onValueChange = CancelReasonFunctionRef(step, 2),
        modifier = Modifier.fillMaxWidth(),
        placeholder = field.hint?.let { hint -> { Text(hint.format(context)) } },
        maxLines = field.maxLines,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = field.backgroundColor ?: Color.Unspecified),
    )
}

@Composable
private fun OfferStepContent(offer: CancelFlowOfferingBase, onAccept: () -> Unit) {
    val context = LocalContext.current
    offer.title?.let { Text(it.format(context), style = TextStyles.textSize20Line24) }
    offer.subtitle?.let { Text(it.format(context)) }
    Spacer(Modifier.height(16.dp))
    // Only the two known offer types add body text; any other offer shows just its title,
    // subtitle, accept button and footer.
    when (offer) {
        is CancelFlowOfferingBasicSubscription -> {
            offer.offerDescription?.let { Text(it.toAnnotatedString(context)) }
            offer.crossedOutPriceWithCurrencyWithPeriod?.let {
                Text(it.format(context), style = TextStyles.textSize14Line20.copy(textDecoration = TextDecoration.LineThrough))
            }
            // Price and period are joined with one space; for example, 4.99 and month give "4.99
            // month".
            Text(offer.offeredPriceWithCurrency.format(context) + " " + offer.offeredPeriod.format(context))
        }
        is CancelFlowOffering1MonthFreeTrial -> offer.offerDescription?.let { Text(it.toAnnotatedString(context)) }
    }
    Spacer(Modifier.height(24.dp))
    Button(onClick = onAccept, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.cancel_flow_accept_offer))
    }
    // The footer, and the 8 dp gap above it, appear only when footer is set.
    offer.footer?.let {
        Spacer(Modifier.height(8.dp))
        Text(it.format(context), style = TextStyles.textSize12Line16)
    }
}

private fun AnnotatedStringResourceSpec.toAnnotatedString(context: Context): AnnotatedString =
    buildAnnotatedString {
        // Each caption part is appended in order. A part with a style is wrapped in that style,
        // and a part with a null style is appended plain, so the string keeps the parts' order.
        caption.forEach { (style: SpanStyle?, text) ->
            if (style != null) withStyle(style) { append(text.format(context)) } else append(text.format(context))
        }
    }
