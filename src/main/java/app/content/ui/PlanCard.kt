package app.content.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.billing.RevenueCatPlan
import app.ui.theme.ThemeGradients
import theme.AppColors

/**
 * One plan of the paywall as a card (PaywallContent): its title, price per period, subtitle and
 * tag; the selected one is outlined on the accent gradient. A tap selects the plan.
 */
@Composable
fun PlanCard(plan: RevenueCatPlan, isSelected: Boolean, modifier: Modifier = Modifier, onClick: (RevenueCatPlan) -> Unit) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(8.dp)
    Surface(
        modifier = modifier.fillMaxWidth().clickable { onClick(plan) },
        shape = shape,
        color = Color.Transparent,
        contentColor = AppColors.text,
        border = if (isSelected) BorderStroke(2.dp, AppColors.contentColor) else null,
    ) {
        Column(Modifier.background(if (isSelected) ThemeGradients.alternateAccent else ThemeGradients.mutedGradient).padding(16.dp)) {
            plan.tag?.let { Text(it.format(context)) }
            Text(plan.title.format(context))
            Text(plan.firstPriceWithCurrency + (plan.perPeriodSuffix?.format(context) ?: ""))
            plan.subtitle?.let { Text(it.format(context)) }
        }
    }
}
