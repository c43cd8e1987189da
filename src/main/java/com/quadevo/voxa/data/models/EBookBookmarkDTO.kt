/*
 * Holds a bookmark as it arrives in JSON, with Gson mapping the snake_case keys, and turns it into
 * an EBookBookmark whose place in the book is stored as a Readium Locator.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName
import org.readium.r2.shared.publication.Locator

data class EBookBookmarkDTO(
        val id: Int?,
        val position: Int,
        val progression: Double,
        @SerializedName("total_progression")
        val totalProgression: Double,
        val title: String?,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("ebook_id")
        val ebookID: String,
        val href: String,
        @SerializedName("reader_type")
        val readerType: String
) {

    /**
     * Packs href, reader type and the three position values into the Locator; a null title stays
     * null inside the Locator but becomes empty on the bookmark itself.
     */
    fun toDataClass(): EBookBookmark = EBookBookmark(
            id = id,
            bookID = ebookID,
            locator = Locator(
                    href = href,
                    type = readerType,
                    title = title,
                    locations = Locator.Locations(
                            progression = progression,
                            position = position,
                            totalProgression = totalProgression
                    )
            ),
            creationDate = createdAt,
            title = title ?: ""
    )

}
