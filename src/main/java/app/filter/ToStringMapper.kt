/*
 * Turns a FilterItem into text using that item's own toString.
 */
package app.filter

import filters.FilterItem

object ToStringMapper : (FilterItem) -> String {
    override fun invoke(item: FilterItem): String {
        return item.toString()
    }
}
