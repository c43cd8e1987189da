/*
 * Draws the goal-summary onboarding page from a GoalSummaryStep: a headline, the target amount
 * with its unit, a comparison sentence and two chart cards stacked one above the other.
 * pageContent reads five values from the step and returns before emitting anything while any of
 * them is null. It then lays the cards out with a ConstraintLayout. modelItem draws each
 * TimeInfoChartModel as a shadowed rounded card filled with the model's colour, with the model's
 * label under it in that same colour.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import components.ShadowCard
import ui.state.ColorPalette

object OnboardingContent {
    @Composable
    fun pageContent(page: GoalSummaryStep) {
        // Nothing is shown until every value of the page has been loaded
        val amount: Int = page.amount.value ?: return
        val comparison: Int = page.comparison.value ?: return
        val unit = page.unit.value ?: return
        val firstChart: TimeInfoChartModel = page.firstChart.value ?: return
        val secondChart: TimeInfoChartModel = page.secondChart.value ?: return

        // fillMaxSize comes before verticalScroll, so the column takes the viewport's size and its
        // content scrolls inside it; the only child is the inner Column, so SpaceEvenly has a
        // single block to place.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            Column {
                Text(
                    text = stringResource(2132017827),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(2131165918),
                            top = 12.dp,
                            end = dimensionResource(2131165918),
                            bottom = 12.dp,
                        ),
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )
                // The amount and the resolved unit are joined by one space, so an amount of 45
                // reads as 45, a space, then the unit text resolved against the current context.
                Text(
                    text = amount.toString() + " " + unit.resolve(LocalContext.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131165918)),
                    color = Color.Black,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp,
                )
                // The comparison value is passed as the format argument of the string resource, so
                // the resource must take one argument that accepts an Int.
                Text(
                    text = stringResource(2132017822, comparison),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
                // The Box fills the width so that Alignment.Center can centre the
                // ConstraintLayout, which only wraps its two cards.
                Box(
                    modifier = Modifier
                        .padding(top = 42.dp)
                        .fillMaxWidth(),
                ) {
                    ConstraintLayout(modifier = Modifier.align(Alignment.Center)) {
                        // The first card uses the shared ConstraintBlock, which pins it to the
                        // parent's top and both sides; the second is constrained separately so it
                        // can hang below the first.
                        val (firstRef, secondRef) = createRefs()
                        modelItem(
                            model = firstChart,
                            modifier = Modifier.constrainAs(firstRef, ConstraintBlock),
                        )
                        modelItem(
                            model = secondChart,
                            modifier = Modifier.constrainAs(secondRef) {
                                // Linking to firstRef.bottom rather than parent.top stacks the
                                // second card under the first instead of drawing it over it.
                                top.linkTo(firstRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun modelItem(model: TimeInfoChartModel, modifier: Modifier = Modifier) {
        // remember keeps one shape instance across recompositions; the Int overload of
        // RoundedCornerShape is a percentage, so the corners are 8 percent of the shorter side.
        val shape = remember { RoundedCornerShape(8) }
        Column(modifier = modifier) {
            ShadowCard(elevation = 16.dp, shape = shape) {
                // The background is clipped to the same shape as the shadow card, so the colour
                // fill follows the card's rounded corners.
                Box(modifier = Modifier.background(color = model.color, shape = shape))
            }
            val context = LocalContext.current
            // The label is tinted with the model's colour so it matches the card above it, and it
            // is centred horizontally under that card.
            Text(
                text = model.label.resolve(context),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                color = model.color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
