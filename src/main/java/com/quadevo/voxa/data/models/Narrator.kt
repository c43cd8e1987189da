/*
 * Parcelable narrator model filled by Gson from the id, slug, name and celebrity JSON keys, which
 * match the property names.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Narrator(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String,
    @SerializedName("name") val name: String,
    @SerializedName("celebrity") val celebrity: Boolean,
) : Parcelable
