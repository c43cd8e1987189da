/*
 * Actions on a rating, dispatched as CardEvent values: report the rating, report the user, or
 * delete.
 */
package com.quadevo.voxa.compose.molecules

import app.download.indicator.CardEvent

enum class RatingContextualMenuAction : CardEvent {
    REPORT_RATING,
    REPORT_USER,
    DELETE_RATING,
}
