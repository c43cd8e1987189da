package app.content.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.RevenueCatPlan
import app.network.PriceFormat
import app.theme.AccentColor
import app.ui.theme.ThemeGradients
import theme.AppColors

/** One 8dp-rounded shape for the card's background, its outline and the tag (PlanComposables' cornerShape). */
val planCardShape = RoundedCornerShape(8.dp)

/** The shape behind a plan tag's label (CardContentLambda's label): the tag's own 8dp corners. */
val labelShape = planCardShape

/** The subtitle badge's background in ItemDetailsContent, drawn behind its text: the accent. */
val subtitleBadgeBackground: DrawScope.() -> Unit = { drawRect(AccentColor) }

/** The line under the price in ItemDetailsContent: the plan's only builder (GoalUiState) names it priceDescription. */
val RevenueCatPlan.description: PriceFormat get() = firstPriceWithCurrencyWithPeriod

/**
 * One plan of the paywall as a card (PaywallContent), laid out as its compiled form
 * PlanComposables: the price and per-period suffix at 22sp, a surface on the accent gradient
 * (outlined when selected) whose body is ItemDetailsContent, and the tag on top of it.
 */
@Composable
fun PlanCard(plan: RevenueCatPlan, isSelected: Boolean, modifier: Modifier = Modifier, onClick: (RevenueCatPlan) -> Unit) {
    val context = LocalContext.current
    val text = remember {
        buildAnnotatedString {
            withStyle(SpanStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)) { append(plan.firstPriceWithCurrency) }
            withStyle(SpanStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal)) { append(plan.perPeriodSuffix.format(context)) }
        }
    }
    Box(modifier) {
        Surface(
            Modifier.padding(top = if (plan.tag != null) 16.dp else 0.dp)
                .background(if (isSelected) ThemeGradients.alternateAccent else ThemeGradients.mutedGradient, planCardShape)
                .border(if (isSelected) 2.dp else 0.dp, AppColors.contentColor, planCardShape),
            color = Color.Transparent,
        ) {
            // Called on the class itself: the Compose plugin gives a class implementing a
            // composable function type no working bridge for Function2's erased invoke.
            ItemDetailsContent(context, plan, text, isSelected, onClick).invoke()
        }
        plan.tag?.let {
            Surface(Modifier.align(Alignment.TopEnd).padding(end = 12.dp), shape = planCardShape, elevation = 8.dp) {
                Text(it.format(context), Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
            }
        }
    }
}
