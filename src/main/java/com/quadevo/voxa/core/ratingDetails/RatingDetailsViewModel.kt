package com.quadevo.voxa.core.ratingDetails

import app.download.indicator.StandardButtonModel

/**
 * Each constant doubles as its own standard button model.
 */
enum class ButtonAction : StandardButtonModel {
    REPORT_REVIEW, DELETE_RATING,
}
