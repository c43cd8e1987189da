/*
 * Holds the two locations where a consumption progress display can appear.
 */
package com.quadevo.voxa.compose.molecules

class ConsumptionProgressModelMapper {

    enum class Location {
        CONTENT_ITEM_PAGE,
        LIST_ITEM,
    }
}
