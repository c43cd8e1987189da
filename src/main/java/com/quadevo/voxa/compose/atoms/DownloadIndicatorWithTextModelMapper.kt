/*
 * Holds the four locations where a download indicator with text can sit.
 */
package com.quadevo.voxa.compose.atoms

class DownloadIndicatorWithTextModelMapper {

    enum class Location {
        CONTENT_ITEM_PAGE,

        LIBRARY_LIST_ITEM,

        OTHER_LIST_ITEM,

        CONTEXTUAL_MENU,
    }
}
