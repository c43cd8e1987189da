/*
 * Holds one paged search query, filtered by the chosen category.
 */
package com.quadevo.voxa.data.models

data class SearchRequest(
    val page: Int,
    val perPage: Int,
    val query: String?,
    val category: SearchCategory
)
