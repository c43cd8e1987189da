/*
 * Home categories, each pairing a query filter string with a title string resource; the exhaustive
 * when needs a title branch for every new constant.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.R as CoreR

enum class HomeCategories(val queryFilter: String) {
    RECOMMENDED("recommendation"),
    AUDIOBOOKS("audiobooks"),
    EBOOKS("ebooks");

    val title: Int
        get() = when (this) {
            RECOMMENDED -> CoreR.string.recommended_for_you
            AUDIOBOOKS -> CoreR.string.audiobooks
            EBOOKS -> CoreR.string.ebooks
        }
}
