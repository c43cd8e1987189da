/*
 * Lists the search categories, each carrying the filter string sent with a query and a string
 * resource for its title.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.R

enum class SearchCategory(val queryFilter: String) {
    ALL("all"),
    AUDIOBOOKS("audiobooks"),
    EBOOKS("ebooks"),
    AUTHORS("authors"),
    NARRATORS("narrators");

    fun getTitle(): Int {
        return when (this) {
            ALL -> R.string.all
            AUDIOBOOKS -> R.string.audiobooks
            EBOOKS -> R.string.ebooks
            AUTHORS -> R.string.authors
            NARRATORS -> R.string.narators
        }
    }
}
