/*
 * Nests the highlight update under a "highlight" key in the request JSON.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateHighlightRequestWrapper(
    @SerializedName("highlight") val highlight: UpdateHighlightRequest
) : Parcelable {
    /**
     * Transient keeps these ids out of Gson's JSON, and IgnoredOnParcel keeps them out of the
     * parcel, so an unparcelled copy loses them.
     */
    @IgnoredOnParcel
    @Transient
    var highlightId: Long? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @IgnoredOnParcel
    @Transient
    lateinit var ebookId: String
}
