/*
 * Builds the Compose paywall. PaywallScreen places the screen content under a modal bottom sheet
 * that is shown while the model is loading and hidden otherwise; when the sheet leaves view, the
 * model is told the recovery sheet closed. Every user action comes in as a callback and is passed
 * on to ScreenContent or SheetContent, so the screen holds no purchase logic itself. A second
 * PaywallScreen overload runs the same composable with a Composer and changed flags from its
 * caller. The other composables are small styled parts: body and caption text, a circular icon and
 * a terms/privacy paragraph whose links are found through string annotations.
 */
package app.subscription.activate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.network.PlainText
import theme.AppColors
import app.ui.theme.AppShapes
import app.billing.RevenueCatPlan as SubscriptionPlan
import com.quadevo.voxa.data.models.TimeStructure

const val DEFAULT_INDEX = 0

/**
 * The two recovery callbacks go to SheetContent and all the others go to ScreenContent, each
 * passed on unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaywallScreen(
    model: ActivateSubscriptionModel?,
    onCloseButtonClick: () -> Unit,
    onPlanClick: (SubscriptionPlan) -> Unit,
    onRestorePurchaseInfoClick: () -> Unit,
    onRestorePurchaseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onPurchaseButtonClick: () -> Unit,
    onRecoveryButtonClick: () -> Unit,
    onDismissRecoveryButtonClick: () -> Unit
) {
    // With a null model nothing is emitted, and none of the state below is remembered; the sheet
    // state therefore starts fresh, hidden, on the first composition that has a model.
    if (model == null) {
        return
    }

    val context = LocalContext.current
    // derivedStateOf re-runs canOpenRecoveryDialog only when snapshot state it reads changes.
    // remember has no key, so the derived state stays bound to the model and context seen on the
    // first composition.
    val isRecoveryDialogOpened = remember { derivedStateOf { model.canOpenRecoveryDialog(context) } }

    // The sheet starts hidden and skips the half-expanded stop, so it is either fully shown or
    // hidden; ActivateSubscriptionLambdas.confirmSheetValueChange decides whether a gesture may
    // change its value.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = ActivateSubscriptionLambdas.confirmSheetValueChange,
        skipHalfExpanded = true
    )
    // Keyed on the loading flag, the effect restarts on each change, and a restart cancels a show
    // or hide animation still running for the previous value; for example, loading true then false
    // quickly ends hidden.
    LaunchedEffect(key1 = model.isLoading.value) {
        if (model.isLoading.value) modalSheetState.show() else modalSheetState.hide()
    }

    // The DisposableEffect stays in composition only while the sheet is not hidden. When
    // currentValue goes back to Hidden, or the screen itself leaves composition, onDispose runs
    // and the model is told the recovery sheet closed.
    if (modalSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            onDispose { model.onRecoverySheetClosed() }
        }
    }

    // Both slots get the same model and context; the scrim uses the theme scrim colour at 80%
    // alpha.
    ModalBottomSheetLayout(
        sheetContent = {
            SheetContent(
                model = model,
                context = context,
                onRecoveryButtonClick = onRecoveryButtonClick,
                onDismissRecoveryButtonClick = onDismissRecoveryButtonClick
            )
        },
        sheetState = modalSheetState,
        sheetShape = AppShapes.bottomSheet,
        scrimColor = AppColors.scrim.copy(alpha = 0.8f),
        content = {
            ScreenContent(onCloseButtonClick = onCloseButtonClick,
                model = model,
                onTermsAndConditionsClick = onTermsAndConditionsClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onRestorePurchaseInfoClick = onRestorePurchaseInfoClick,
                onRestorePurchaseClick = onRestorePurchaseClick,
                isRecoveryDialogOpened = isRecoveryDialogOpened,
                onPlanClick = onPlanClick,
                onPurchaseButtonClick = onPurchaseButtonClick,
                context = context)
        },
    )
}

/**
 * PaywallScreen for a caller that holds the composer and its changed flags
 * (ActivateSubscriptionContent's lambda class): the call runs as a composable lambda's body (the
 * composable's own JVM signature is this one, hence the other JVM name).
 */
@JvmName("PaywallScreenComposed")
fun PaywallScreen(
    model: ActivateSubscriptionModel?,
    onCloseButtonClick: () -> Unit,
    onPlanClick: (SubscriptionPlan) -> Unit,
    onRestorePurchaseInfoClick: () -> Unit,
    onRestorePurchaseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onPurchaseButtonClick: () -> Unit,
    onRecoveryButtonClick: () -> Unit,
    onDismissRecoveryButtonClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        PaywallScreen(model, onCloseButtonClick, onPlanClick, onRestorePurchaseInfoClick, onRestorePurchaseClick,
            onTermsAndConditionsClick, onPrivacyPolicyClick, onPurchaseButtonClick, onRecoveryButtonClick,
            onDismissRecoveryButtonClick)
    }
    // The cast relies on the Compose runtime representing a composable () -> Unit lambda as a
    // function of (Composer, Int); the caller's changed flags are passed through as given.
    @Suppress("UNCHECKED_CAST")
    ((content as Any) as (Composer, Int) -> Unit).invoke(composer, changed)
}

@Composable
fun ContentBox(
    result: PlanResult,
    modifier: Modifier = Modifier,
) {
    // Fills the space it is given and shows only the result's text, in body style.
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        BodyText(text = result.text)
    }
}



@Composable
fun TermsAndConditionsText(modifier: Modifier = Modifier, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit) {
    val context = LocalContext.current
    // remember has no key, so the paragraph and its localized strings are built on first
    // composition and reused after that.
    val text = remember {
        val linkStyle = SpanStyle(
            color = AppColors.link,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
        )
        buildAnnotatedString {
            append(context.getString(2132018125))
            append(" ")
            // Each link gets a tagged annotation with an empty value, and only the tag is checked
            // on click; pop ends the annotation, so the text after it is not clickable.
            pushStringAnnotation("terms-and-conditions", "")
            withStyle(style = linkStyle) {
                append(context.getString(2132018122))
            }
            pop()
            append(" ")
            append(context.getString(2132018123))
            append(" ")
            pushStringAnnotation("privacy-policy", "")
            withStyle(style = linkStyle) {
                append(context.getString(2132018124))
            }
            pop()
            append(".\n\n")
            append(context.getString(2132017209))
        }
    }
    // The two annotated ranges are separated by plain text and do not overlap, so a tap fires at
    // most one callback, and a tap outside both fires none.
    ClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        ),
        onClick = { offset ->
            // Route the click to the link whose annotation covers the tapped character
            text.getStringAnnotations(tag = "terms-and-conditions", start = offset, end = offset)
                .firstOrNull()?.let { onTermsClick() }
            text.getStringAnnotations(tag = "privacy-policy", start = offset, end = offset)
                .firstOrNull()?.let { onPrivacyClick() }
        },
    )
}

@Composable
fun BodyText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppColors.bodyText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    )
}

@Composable
fun Icon(resId: Int, modifier: Modifier = Modifier) {
    // size follows background in the chain, so the circle is drawn at the 27dp bounds.
    // ContentScale.Inside keeps the drawable at its own size and shrinks it only when it is larger
    // than 27dp. With a null contentDescription the image is treated as decorative.
    Image(
        painter = painterResource(id = resId),
        contentDescription = null,
        modifier = modifier
            .background(
                color = AppColors.iconBackground,
                shape = CircleShape,
            )
            .size(27.dp),
        contentScale = ContentScale.Inside,
    )
}
@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier) {
    // Heading counterpart to BodyText: white, bold and larger, with the same start alignment.
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 21.sp,
    )
}


private val alternateProduct = sequenceOf(TimeStructure(years = 0, days = 7))

private val yearlyPriceText = sequenceOf(PlainText("9.99 RON/primele 2 luni"))
private val monthlyPriceText = sequenceOf(PlainText("47.99 RON/lună"))
