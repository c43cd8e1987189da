/*
 * Holds a search response: a total count and the listed content items.
 */
package com.quadevo.voxa.data.models

data class SearchResult(
    val total: Int,
    val items: List<ContentItem>
)
