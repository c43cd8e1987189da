package com.quadevo.voxa.data.models

import androidx.annotation.DrawableRes
import app.network.PriceFormat
import ui.PriceLookup

/**
 * Sort option.
 */
interface SortOption : PriceLookup {
    /**
     * Value to filter results by
     */
    val filter: String?

    /**
     * Relevant sorting direction. If null filter is ignored
     */
    val direction: SortDirection?

    /**
     * Title of the field name
     */
    val title: PriceFormat

    /**
     * Drawable id for field name
     */
    @get:DrawableRes
    val drawable: Int?
        get() = null

    /**
     * Returns a map with key = field name and value = direction string suitable use with api call,
     * or an empty map when filter or direction is missing.
     */
    val mapForApi: Map<String, String>
        get() {
            // A missing filter or direction gives an empty map. Filter "price" with DESCENDANT
            // gives {price=DESC}.
            val filter = filter ?: return emptyMap()
            val direction = direction ?: return emptyMap()
            return mapOf(filter to direction.direction)
        }
}
