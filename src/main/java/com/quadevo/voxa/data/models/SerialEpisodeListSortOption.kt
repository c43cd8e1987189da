/*
 * Defines the sort choices for a serial's episode list.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.R
import app.network.PriceFormat
import app.network.StringResource

enum class SerialEpisodeListSortOption(
    override val title: PriceFormat,
    override val filter: String,
    override val direction: SortDirection
) : SortOption {
    /**
     * Both options share the order[position] filter and differ only in direction: ascending lists
     * the first episodes, descending the latest.
     */
    FIRST_EPISODES(StringResource(R.string.first_episode, null), "order[position]", SortDirection.ASCENDANT),
    LATEST_EPISODES(StringResource(R.string.latest_episode, null), "order[position]", SortDirection.DESCENDANT);
}
