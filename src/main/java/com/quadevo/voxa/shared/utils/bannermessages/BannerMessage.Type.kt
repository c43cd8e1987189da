package com.quadevo.voxa.shared.utils.bannermessages

import com.quadevo.voxa.R

enum class Type(val excludedDestinationIds: Set<Int>) {
    PAYMENT_OVERDUE(
        setOf(
            R.id.browseFragment,
            R.id.categoriesFragment,
            R.id.homeFragment,
            R.id.searchFragment,
            R.id.menuFragment,
            R.id.downloadedFragment,
            R.id.ebookHomeFragment,
            R.id.ebookCategoriesFragment
        )
    ),

    /**
     * An empty set excludes no destination.
     */
    NO_INTERNET(emptySet());

    /**
     * Derived from ordinal, so reordering or inserting constants changes every id.
     */
    val id: Long get() = this.ordinal.toLong()
}
