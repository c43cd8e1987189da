package com.quadevo.voxa.core.mylibrary.filteredlist

import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R

/**
 * Which of the library's lists the filtered list screen shows; passed to it as the "type"
 * argument (an enum, so Serializable). toolbarTitle is the screen's title.
 */
enum class MyLibraryFilteredListType(val toolbarTitle: PriceFormat) {
    SAVED(StringResource(R.string.app_bookmark, null)),
    DOWNLOADED(StringResource(R.string.app_content_download, null)),
    FINISHED(StringResource(R.string.app_badge_finished, null)),
}
