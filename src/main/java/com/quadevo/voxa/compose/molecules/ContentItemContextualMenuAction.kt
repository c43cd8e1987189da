/*
 * Contextual menu actions for a content item, dispatched as CardEvent values.
 */
package com.quadevo.voxa.compose.molecules

import app.download.indicator.CardEvent

enum class ContentItemContextualMenuAction : CardEvent {
    SHARE,
    MARK_AS_FINISHED,
    LEAVE_RATING,
    REMOVE_FROM_STARTED_LIST,
}
