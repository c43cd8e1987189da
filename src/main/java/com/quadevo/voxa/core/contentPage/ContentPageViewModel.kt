package com.quadevo.voxa.core.contentPage

import com.quadevo.voxa.compose.atoms.StandardButtonAction

class ContentPageViewModel {
    /**
     * Button actions offered on a content item page, usable wherever a StandardButtonAction is
     * expected.
     */
    enum class StandardContentItemPageButtonAction : StandardButtonAction {
        CONSUME,
        RESET_PROGRESS_AND_CONSUME,
        TOGGLE_SAMPLE,
        LEAVE_RATING,
    }
}
