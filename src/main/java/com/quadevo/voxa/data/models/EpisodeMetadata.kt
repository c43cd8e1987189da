/*
 * Parcelable episode details parsed by Gson, with the image set read through
 * ContentItemImageTypeAdapter and an extra mutable field for a locally saved image file.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadevo.voxa.data.typeadapter.ContentItemImageTypeAdapter
import kotlinx.parcelize.Parcelize

@Parcelize
data class EpisodeMetadata(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("authors")
        val authors: List<Author>?,
        @SerializedName("image")
        @JsonAdapter(ContentItemImageTypeAdapter::class)
        val image: Set<ContentItemImageEntry>?,
        var savedImageFileName: String? = null
) : Parcelable {
    /**
     * Joins names with comma and space; null when authors is null.
     */
    fun authorsString(): String? = authors?.joinToString { it.name }
}
