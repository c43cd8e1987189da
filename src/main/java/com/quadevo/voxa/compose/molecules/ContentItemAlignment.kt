package com.quadevo.voxa.compose.molecules

import androidx.compose.ui.Alignment

/**
 * Chooses whether the content item or the divider is centered.
 */
enum class ContentItemAlignment {
    CONTENT_ITEM_CENTERED, DIVIDER_CENTERED;

    /** Where a card sits in its box (ContentItemListContent): centered, or on the top edge the divider runs along. */
    fun toAlignment(): Alignment = when (this) {
        CONTENT_ITEM_CENTERED -> Alignment.Center
        DIVIDER_CENTERED -> Alignment.TopCenter
    }
}
