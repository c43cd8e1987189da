/*
 * Represents an ebook bookmark built around a Readium Locator, exposing a stable list id, rounded
 * progression, a display title and conversion to EBookBookmarkDTO.
 */
package com.quadevo.voxa.data.models

import app.ids.StableIdentified
import org.readium.r2.shared.publication.Locator

data class EBookBookmark(
    val id: Int?,
    val bookID: String,
    val locator: Locator,
    val creationDate: String,
    val title: String
) :
    StableIdentified {
    /**
     * Unsaved bookmarks with a null id all share -1.
     */
    override val stableId: Long get() = id?.toLong() ?: -1

    val progressionText: Double get() {
        // Truncates to three decimals, so 0.12345 becomes 123 and then 0.123.
        return ((locator.locations.progression ?: 0.0) * 1000).toInt() / 1000.0
    }

    val text: String get() {
        return locator.title ?: "N/A"
    }

    fun toDTO(): EBookBookmarkDTO {
        return EBookBookmarkDTO(
            id,
            locator.locations.position ?: 0,
            locator.locations.progression ?: 0.0,
            locator.locations.totalProgression ?: 0.0,
            locator.title ?: title,
            creationDate,
            bookID,
            locator.href,
            locator.type
        )
    }
}
