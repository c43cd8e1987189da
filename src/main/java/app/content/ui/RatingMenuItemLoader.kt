/*
 * Turns one rating into a RatingModel: a display name, the relative age of its creation date, its
 * score and comment, and optionally a review submenu built on Dispatchers.Default. An unrated item
 * shows a prompt string instead of the rating's name. The creation date becomes a single plural
 * time unit, and any parse failure leaves the date null instead of failing the load.
 */
package app.content.ui

import app.network.PluralText
import app.network.PlainText
import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.Rating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog
import utils.toInstant

class RatingMenuItemLoader(
    private val notRated: Boolean,
    private val rating: Rating,
    private val shouldLoadReviews: Boolean,
    private val ratingMapper: RatingModelMapper
) {

    suspend fun load(): RatingModel {
        val ratingId = rating.id
        // The notRated flag chooses between the prompt string and the rating's name, which falls
        // back when the name is null.
        val nameFormat: PriceFormat = if (notRated) {
            StringResource(R.string.leave_rating_dialog_text, null)
        } else {
            PlainText(rating.name ?: "")
        }

        val dateFormat = rating.createdAt?.let { dateStr ->
            try {
                // A missing parse result or a non-positive epoch time both end up as a null date.
                val millis = dateStr.toInstant()?.toEpochMilli()?.takeIf { it > 0L }
                if (millis != null) {
                    val now = System.currentTimeMillis()
                    // A creation time in the future is clamped to now, so it shows as 0 seconds.
                    val diffSeconds = (now - millis.coerceAtMost(now)) / 1000
                    // Each range divides by its own lower bound. For example, 5400 seconds falls
                    // in the hours range and 5400 / 3600 = 1, giving one hour. 259200 seconds
                    // gives 259200 / 86400 = 3 days.
                    when (diffSeconds) {
                        in 0L until 60L -> PluralText(R.plurals.time_seconds_plural, diffSeconds.toInt())
                        in 60L until 3600L -> PluralText(R.plurals.time_minutes_plural, (diffSeconds / 60).toInt())
                        in 3600L until 86400L -> PluralText(R.plurals.time_hours_plural, (diffSeconds / 3600).toInt())
                        in 86400L until 2628000L -> PluralText(R.plurals.time_days_plural, (diffSeconds / 86400).toInt())
                        in 2628000L until 31540000L -> PluralText(R.plurals.time_months_plural, (diffSeconds / 2628000).toInt())
                        in 31540000L until Long.MAX_VALUE -> PluralText(R.plurals.time_years_plural, (diffSeconds / 31540000).toInt())
                        else -> null
                    }
                } else {
                    null
                }
            } catch (ex: Exception) {
                // Any exception thrown while converting the date is logged and yields a null date;
                // the rest of the model is still built.
                DebugLog.log()
                null
            }
        }

        return RatingModel(
            ratingId = ratingId,
            nameFormat = nameFormat,
            dateFormat = dateFormat,
            rate = rating.score,
            comment = rating.comment,
            itemReviewMenuModel = if (!shouldLoadReviews) null else withContext(Dispatchers.Default) {
                RatingMenuBuilder(notRated).build()
            },
            notRated = notRated,
            rating = rating
        )
    }
}
