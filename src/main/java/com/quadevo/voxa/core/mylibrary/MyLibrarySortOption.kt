package com.quadevo.voxa.core.mylibrary

import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SortDirection
import com.quadevo.voxa.data.models.SortOption

/**
 * Sort options of the library lists. The server sorts by the order[...] field named by filter;
 * the downloads, read from the offline database, are sorted by OfflineMetadataRepository.
 */
enum class MyLibrarySortOption(
    override val title: PriceFormat,
    override val filter: String,
    override val direction: SortDirection
) : SortOption {
    MOST_RECENT(StringResource(R.string.library_sort_most_recent, null), "order[last_visit]", SortDirection.DESCENDANT),
    PROGRESS(StringResource(R.string.library_sort_progress, null), "order[consumed]", SortDirection.DESCENDANT),
    NAME(StringResource(R.string.library_sort_name, null), "order[title]", SortDirection.ASCENDANT);
}
