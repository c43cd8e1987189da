/*
 * Turns the goal stored in the onboarding view model into the state the summary page shows.
 * prepare copies two numbers from viewModel.value.selectedGoal into startMinutes and endMinutes.
 * Every public value is derived from these two, so the charts, the unit and the texts stay null
 * until prepare has run, and they recompute whenever either number changes. Callers read the
 * public State getters, not the private MutableState fields.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.network.PluralText
import app.network.PriceFormat
import app.network.StringResource
import app.ui.theme.ThemeGradients
import com.quadevo.voxa.R
import theme.AppColors

class GoalSummaryStep : BaseSection() {
    override fun getTitle(): PriceFormat = title

    /**
     * Needs a goal already in selectedGoal (TimeTargetPage.prepareWithCallback writes that field);
     * without one it throws IllegalArgumentException and never calls onLoaded. onLoaded runs only
     * after both numbers are set.
     */
    override fun prepare(parentViewModel: OnboardingViewModel, onLoaded: () -> Unit) {
        val goalWrapper = viewModel.value.selectedGoal
        if (goalWrapper != null) {
            startMinutes.value = goalWrapper.expectedNumberOfBooksCompleted
            endMinutes.value = goalWrapper.timesMoreThanTheAverage
            onLoaded.invoke()
        } else {
            throw IllegalArgumentException("Required value was null.")
        }
    }

    private val startMinutes: MutableState<Int?> = mutableStateOf(null)
    private val endMinutes: MutableState<Int?> = mutableStateOf(null)

    /**
     * The chart value is 280 divided by the comparison, so a comparison of 4 gives 70f.
     */
    private val fractionSpec: androidx.compose.runtime.State<TimeInfoChartModel?> = derivedStateOf {
        endMinutes.value?.let { endVal: Int ->
            TimeInfoChartModel(
                StringResource(R.string.onboarding_summary_listening),
                AppColors.defaultFillColor.value.toLong(),
                ThemeGradients.alternateBackground,
                280f / endVal,
                null,
            )
        }
    }

    /**
     * Keeps 280f as the value and passes the comparison itself as the last argument.
     */
    private val alternateFractionSpec: androidx.compose.runtime.State<TimeInfoChartModel?> = derivedStateOf {
        endMinutes.value?.let { endVal: Int ->
            TimeInfoChartModel(
                StringResource(R.string.onboarding_summary_reading),
                AppColors.containerColor.value.toLong(),
                ThemeGradients.whiteGradient,
                280f,
                endVal,
            )
        }
    }

    /**
     * Wraps the amount as a plural minutes count inside onboarding_summary_value.
     */
    private val summaryText: androidx.compose.runtime.State<StringResource?> =
        derivedStateOf {
            startMinutes.value?.let { startVal: Int ->
                StringResource(
                    R.string.onboarding_summary_value,
                    listOf(
                        PluralText(
                            resId = R.plurals.number_minutes_format,
                            quantity = startVal,
                        ),
                    ),
                )
            }
        }

    private val title: StringResource = StringResource(R.string.onboarding_summary_title)

    // What the summary page (OnboardingContent.pageContent) reads, written from its calls: the books
    // a year, how many times the average reader's, the books' unit and the two charts.
    val amount: androidx.compose.runtime.State<Int?> get() = startMinutes
    val comparison: androidx.compose.runtime.State<Int?> get() = endMinutes
    /**
     * Uses the amount as the plural quantity, so the unit's plural form follows the same number.
     */
    val unit: androidx.compose.runtime.State<PriceFormat?> = derivedStateOf {
        startMinutes.value?.let { PluralText(R.plurals.onboarding_summary_books_unit, it) }
    }
    val firstChart get() = fractionSpec
    val secondChart get() = alternateFractionSpec
}
