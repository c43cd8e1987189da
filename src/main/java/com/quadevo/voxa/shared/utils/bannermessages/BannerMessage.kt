package com.quadevo.voxa.shared.utils.bannermessages

import androidx.annotation.ColorRes
import app.ids.StableIdentified
import app.network.PriceFormat
import com.quadevo.voxa.R

/**
 * A message shown in MainActivity's banner list (a row of NavItemBinder, which names it NavItem):
 * its type (one banner per type, the row's id; the destinations it stays off), its text, its
 * background colour, the action its tap runs, if any, and a button's text and action, if any.
 * Written from its callers (BannerViewModel builds the first four).
 */
data class BannerMessage @JvmOverloads constructor(
    val type: Type,
    val label: PriceFormat,
    @ColorRes val colorRes: Int,
    val onClick: (() -> Unit)? = null,
    val price: PriceFormat? = null,
    val secondaryClick: (() -> Unit)? = null,
) : StableIdentified {
    override val stableId: Long get() = type.id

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
}
