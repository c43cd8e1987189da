/*
 * Wraps a rating under the JSON key rating; contentItemId and name are left out of JSON and
 * parcels, and contentItemId must be assigned before it is read.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateRatingRequestWrapper(
    @SerializedName("rating")
    val rating: CreateRatingRequest
) : Parcelable {
    @IgnoredOnParcel
    @Transient
    lateinit var contentItemId: String

    @IgnoredOnParcel
    @Transient
    var name: String? = null
}
