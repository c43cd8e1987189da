/*
 * Its one constant sorts by order[score] in descending direction, highest score first, so this
 * enum gives no other ordering to choose from.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.R
import app.network.PriceFormat
import app.network.StringResource

/** The orders of an item's rating list. */
enum class RatingListSortOption(
    override val title: PriceFormat,
    override val filter: String,
    override val direction: SortDirection
) : SortOption {
    HIGH_TO_LOW(StringResource(R.string.rating_sort_high_to_low, null), "order[score]", SortDirection.DESCENDANT);
}
