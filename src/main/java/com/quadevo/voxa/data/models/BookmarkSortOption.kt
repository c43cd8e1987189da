/*
 * Each option pairs a title resource with the API's order key and a direction; NEWEST and OLDEST
 * share order[created_at] and differ only in direction, while POSITION sorts by order[time].
 */
package com.quadevo.voxa.data.models

import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R

/** The orders of an item's bookmark list; the first is the default. */
enum class BookmarkSortOption(
    override val title: PriceFormat,
    override val filter: String,
    override val direction: SortDirection
) : SortOption {
    NEWEST(StringResource(R.string.sort_newest, null), "order[created_at]", SortDirection.DESCENDANT),
    OLDEST(StringResource(R.string.sort_oldest, null), "order[created_at]", SortDirection.ASCENDANT),
    POSITION(StringResource(R.string.sort_position, null), "order[time]", SortDirection.ASCENDANT);
}
