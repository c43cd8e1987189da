/*
 * Holds a tag decoded by Gson from the id, slug and name keys, and it can be passed in a Parcel.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String,
    @SerializedName("name") val name: String
) : Parcelable
