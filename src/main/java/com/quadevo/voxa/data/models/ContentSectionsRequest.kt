/*
 * Holds the paging, category filter and image keys for listing sections, and perPage is serialized
 * as per_page.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class ContentSectionsRequest(
    val categoryFilter: String?,
    val imageKeys: List<String>?,
    val page: Int,
    @SerializedName("per_page")
    val perPage: Int
)
