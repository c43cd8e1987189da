package com.quadevo.voxa.core.ratingDetails

import com.quadevo.voxa.compose.atoms.StandardButtonAction

/**
 * The rating details dialog's button actions (the action of its StandardButtonModel).
 */
enum class ButtonAction : StandardButtonAction {
    REPORT_REVIEW, DELETE_RATING,
}
