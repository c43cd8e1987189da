/*
 * Names the eight screen locations where a content image card can be shown.
 */
package com.quadevo.voxa.compose.atoms

enum class ContentImageCardLocation {
    LIST_ITEM,
    CONTENT_ITEM_PAGE,
    NOTIFICATION_RATIONALE,
    INACTIVITY_NOTICE,
    PLAYER,
    DOCK_PLAYER,
    CHAPTER_LIST,
    BOOKMARKS_LIST,
}
