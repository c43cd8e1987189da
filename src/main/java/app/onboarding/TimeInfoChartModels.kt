package app.onboarding

import androidx.compose.ui.graphics.Color
import app.network.PriceFormat

// The chart model's fields under the names the summary page (OnboardingContent) reads, written
// from its calls.

/** The chart's text colour. */
val TimeInfoChartModel.color: Color get() = Color(chartTextColor.toULong())

/** The chart's text. */
val TimeInfoChartModel.label: PriceFormat get() = chartText
