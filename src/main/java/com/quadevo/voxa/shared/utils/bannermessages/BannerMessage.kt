package com.quadevo.voxa.shared.utils.bannermessages

import androidx.annotation.ColorRes
import app.network.PriceFormat
import com.quadevo.voxa.R

/**
 * A message shown in MainActivity's banner list: its type (one banner per type), its text, its
 * background colour and the action its tap runs, if any.
 */
data class BannerMessage(
    val type: Type,
    val message: PriceFormat,
    @ColorRes val backgroundColor: Int,
    val action: (() -> Unit)? = null,
) {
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
