/*
 * Holds the parameters for fetching one page of a section's items, and perPage is serialized as
 * per_page.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class ContentSectionItemsRequest(
    val id: EntityId,
    val page: Int?,
    @SerializedName("per_page")
    val perPage: Int?,
    val sortOption: SortOption? = null,
    val sectionType: SectionType
)
