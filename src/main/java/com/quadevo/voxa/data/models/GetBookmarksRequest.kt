/*
 * Bookmark query for an id; sortOption stays null when omitted.
 */
package com.quadevo.voxa.data.models

data class GetBookmarksRequest(
    val id: String,
    val sortOption: SortOption? = null,
)
