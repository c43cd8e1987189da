/*
 * Paged library query combining a tab, a Type bucket, page and perPage, and an optional sort that
 * defaults to null.
 */
package com.quadevo.voxa.data.models

data class LibraryItemsRequest(
    val tab: LibraryTab,
    val sortOption: SortOption? = null,
    val page: Int,
    val perPage: Int,
    val type: Type,
) {
    enum class Type {
        STARTED,
        SAVED,
        DOWNLOADED,
        FINISHED,
    }
}
