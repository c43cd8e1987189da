package com.quadevo.voxa.core.contentPage

import app.download.indicator.StandardButtonModel

class ContentPageViewModel {
    /**
     * Button actions offered on a content item page, usable wherever a StandardButtonModel is
     * expected.
     */
    enum class StandardContentItemPageButtonAction : StandardButtonModel {
        CONSUME,
        RESET_PROGRESS_AND_CONSUME,
        TOGGLE_SAMPLE,
        LEAVE_RATING,
    }
}
