package com.quadevo.voxa.core.mylibrary.filteredlist

/**
 * Which of the library's lists the filtered list screen shows; passed to it as the "type"
 * argument (an enum, so Serializable).
 */
enum class MyLibraryFilteredListType {
    SAVED,
    DOWNLOADED,
    FINISHED,
}
