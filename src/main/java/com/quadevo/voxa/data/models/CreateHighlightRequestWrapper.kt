/*
 * Wraps a highlight under the JSON key highlight; ebookId is left out of both JSON and parcels, so
 * it must be assigned before it is read.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateHighlightRequestWrapper(
    @SerializedName("highlight")
    val highlight: CreateHighlightRequest
) : Parcelable {
    @IgnoredOnParcel
    @Transient
    lateinit var ebookId: String
}
