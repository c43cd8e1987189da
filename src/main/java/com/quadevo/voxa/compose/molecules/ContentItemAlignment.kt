package com.quadevo.voxa.compose.molecules

/**
 * Chooses whether the content item or the divider is centered.
 */
enum class ContentItemAlignment {
    CONTENT_ITEM_CENTERED, DIVIDER_CENTERED,
}
