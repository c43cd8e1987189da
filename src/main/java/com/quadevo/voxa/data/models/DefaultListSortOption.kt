package com.quadevo.voxa.data.models

import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R

/** The orders offered for a list of content items (sections, authors, narrators, collections). */
enum class DefaultListSortOption(
    override val title: PriceFormat,
    override val filter: String,
    override val direction: SortDirection
) : SortOption {
    NEWEST(StringResource(R.string.sort_newest, null), "order[published_at]", SortDirection.DESCENDANT),
    TOP_RATED(StringResource(R.string.sort_top_rated, null), "order[ratings_avg]", SortDirection.DESCENDANT),
    TITLE(StringResource(R.string.sort_title, null), "order[title]", SortDirection.ASCENDANT);

    companion object {
        /** The options for the list of [slug] in a section of [sectionType]; the first is the default. */
        fun getSortOptions(slug: String?, sectionType: SectionType?): List<SortOption> = entries
    }
}
