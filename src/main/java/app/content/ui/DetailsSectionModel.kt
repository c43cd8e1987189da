package app.content.ui

import app.download.indicator.IconWithCaptionModel

/**
 * The badge under a content item row: the user's own rating (YourRatingModel), a prompt to rate,
 * the consumption progress, or the item's average rating and length.
 */
abstract class DetailsSectionModel

/** A finished item the user may rate but has not rated yet. */
object RatePromptBadge : DetailsSectionModel() {
    override fun toString(): String = "RatePromptBadge"
}

/** A started item: its consumption progress. */
data class ProgressBadge(val progress: ConsumptionProgressModel) : DetailsSectionModel()

/** An untouched item in a catalog list: average rating (once rated) and length, each optional. */
data class DetailsBadge(
    val rating: IconWithCaptionModel?,
    val length: IconWithCaptionModel?,
) : DetailsSectionModel()
