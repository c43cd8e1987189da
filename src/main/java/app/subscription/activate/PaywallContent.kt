/*
 * Draws the subscription paywall in Compose, and kind chooses between the full-screen surface (any
 * non-zero kind) and the inner content (kind 0). The surface branch builds a second PaywallContent
 * with identical arguments but kind 0 and passes it as the Surface's content, so one instance
 * wraps the other. invoke forwards the Composer and change flags straight to body, which branches
 * on kind. The inner content reads copy, plans, the selected plan and the offer banner from state,
 * and reports user actions only through the constructor callbacks. The footer is delegated to
 * PaywallFooterContent with the same state, onContinue, stateBits and context.
 */
package app.subscription.activate

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quadevo.voxa.R
import app.billing.RevenueCatPlan
import app.content.ui.PlanCard
import app.ui.components.BottomBar
import app.ui.components.DescriptionText
import app.myaccount.RestorePurchaseSection as RestorePurchaseButtons
import theme.AppColors
import app.ui.theme.TextStyles as Styles
import app.ui.theme.ThemeGradients
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * stateBits is not read here; it is only passed on to PaywallFooterContent and to the nested kind
 * 0 copy.
 */
class PaywallContent(
    private val onClose: () -> Unit,
    private val stateBits: Int,
    private val state: RatingItem,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val onSelectPlan: () -> Unit,
    private val contentState: State<AnnotatedString>,
    private val onItemSelected: (RevenueCatPlan) -> Unit,
    private val onContinue: () -> Unit,
    private val context: Context,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Holds the branch as a composable lambda so that invoke can call it with the Composer and
     * flags it was given.
     */
    private val body: @Composable () -> Unit = {
        when (kind) {
            0 -> renderContent()
            else -> renderSurface()
        }
    }

    @Composable
    private fun renderContent() {
        // The Box lets the close icon, drawn last, overlay the column's top-left corner instead of
        // taking space of its own.
        Box {
            // SpaceBetween, together with the weighted scroll column inside it, keeps BottomBar
            // pinned to the bottom of the screen.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight with fill = false lets this column shrink to leave room for BottomBar
                // when the content is tall, and keep its natural height when the content is short.
                // verticalScroll then scrolls whatever no longer fits; without the weight, a tall
                // scroll column could push the bar off screen.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f, fill = false),
                ) {
                    Column(
                        modifier = Modifier
                            .background(ThemeGradients.paywallHeader)
                            .wrapContentHeight()
                            .padding(start = 33.dp, top = 48.dp, end = 33.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Reading contentState.value here makes the title recompose whenever that
                        // state changes.
                        Text(
                            text = contentState.value,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 25.sp,
                        )
                        // When contextCopy is null nothing is emitted, so the 18dp spacing is not
                        // added either. When it is present, it is resolved against the current
                        // context.
                        state.contextCopy?.let {
                            Text(
                                text = it.get(LocalContext.current),
                                color = AppColors.text,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                style = Styles.textSize14Line19,
                            )
                        }
                    }
                    // The description is optional in the same way and gets the shared horizontal
                    // padding plus a 28dp top gap.
                    state.description?.let {
                        DescriptionText(
                            it.get(LocalContext.current),
                            Modifier.padding(
                                start = dimensionResource(R.dimen.paywall_horizontal_padding),
                                top = 28.dp,
                                end = dimensionResource(R.dimen.paywall_horizontal_padding),
                            ),
                        )
                    }

                    // Locale.ROOT keeps the upper-casing independent of device locale rules, such
                    // as the Turkish dotted i.
                    Text(
                        text = stringResource(
                            R.string.subscription_screen_select_plan_title,
                        ).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.paywall_horizontal_padding),
                                top = 18.dp,
                                end = dimensionResource(R.dimen.paywall_horizontal_padding),
                                bottom = 18.dp,
                            ),
                        color = AppColors.text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        lineHeight = 37.sp
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Reading selectedPlan.value recomposes the cards when the selection
                        // changes, and a card counts as selected when it equals that value. Taps
                        // only go out through onItemSelected; nothing here changes the selection
                        // itself. animateContentSize animates a card's size changes with a spring.
                        state.plans.items.forEach {
                            PlanCard(
                                it,
                                it == state.selectedPlan.value,
                                Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.paywall_horizontal_padding),
                                        end = dimensionResource(R.dimen.paywall_horizontal_padding),
                                    )
                                    .animateContentSize(animationSpec = spring()),
                                onItemSelected,
                            )
                        }
                    }
                    // When offerBanner holds a value, an uppercase heading and a ContentBox are
                    // shown. When it is null, a 32dp spacer keeps the gap before the terms text.
                    state.offerBanner.value?.let {
                        Text(
                            text = stringResource(
                                R.string.subscription_special_offer,
                            ).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(R.dimen.paywall_horizontal_padding),
                                    top = 24.dp,
                                    end = dimensionResource(R.dimen.paywall_horizontal_padding),
                                    bottom = 6.dp,
                                ),
                            color = AppColors.text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            lineHeight = 37.sp
                        )
                        ContentBox(
                            it,
                            Modifier.padding(
                                start = dimensionResource(R.dimen.paywall_horizontal_padding),
                                top = 5.dp,
                                end = dimensionResource(R.dimen.paywall_horizontal_padding),
                            ),
                        )
                    } ?: Box(Modifier.fillMaxWidth().height(32.dp))

                    // The terms text receives the two link callbacks unchanged and sits 30dp above
                    // whatever follows.
                    TermsAndConditionsText(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 30.dp),
                        onTermsClick,
                        onPrivacyClick,
                    )
                    // The restore section appears only when the flag is set. onRetry and
                    // onSelectPlan are wrapped in fresh lambdas before being passed in.
                    if (state.showRestorePurchaseButton) {
                        RestorePurchaseButtons(
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 30.dp),
                            { onRetry() },
                            { onSelectPlan() },
                        )
                    }
                }

                // BottomBar sits outside the scroll column, so it stays visible while the plans
                // scroll. Its content is a kind 1 PaywallFooterContent built from the same state
                // and callbacks.
                BottomBar(
                    8,
                    content = PaywallFooterContent(state, onContinue, stateBits, context, 1).asComposable(),
                )
            }

            // The close icon is declared after the column, so it draws above it at the top start.
            // Clipping before clickable keeps the touch feedback inside a circle. A null
            // contentDescription leaves the icon without an accessibility label.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 11.dp,
                        top = 16.dp,
                        end = dimensionResource(R.dimen.paywall_horizontal_padding),
                    )
                    .clip(CircleShape)
                    .clickable { onClose() }
                    .align(Alignment.TopStart),
            )
        }
    }

    @Composable
    private fun renderSurface() {
        // The background comes before fillMaxSize and systemBarsPadding, so the colour covers the
        // area under the system bars while the content itself is inset.
        Surface(
            modifier = Modifier
                .background(AppColors.background, RectangleShape)
                .fillMaxSize()
                .systemBarsPadding(),
            content = PaywallContent(
                onClose,
                stateBits,
                state,
                onTermsClick,
                onPrivacyClick,
                onRetry,
                onSelectPlan,
                contentState,
                onItemSelected,
                onContinue,
                context,
                0
            ).asComposable(),
        )
    }

    /**
     * This runs whenever the instance itself is used as composable content, as renderSurface does
     * with its kind 0 copy.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // At runtime a composable lambda is a (Composer, Int) -> Unit.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}

// Lets a (Composer, Int) -> Unit lambda class be passed where composable content is expected.
@Suppress("UNCHECKED_CAST")
private fun ((Composer, Int) -> Unit).asComposable(): @Composable () -> Unit =
    this as @Composable () -> Unit
