/*
 * Player menu actions, dispatched as CardEvent values: open bookmarks or open the content page.
 */
package com.quadevo.voxa.compose.molecules

import app.download.indicator.CardEvent

enum class PlayerContextualMenuAction : CardEvent {
    OPEN_BOOKMARKS,
    OPEN_CONTENT_PAGE,
}
