/*
 * Holds a book store's id, name and slug as Gson reads them from JSON, and is Parcelable so it can
 * travel in Android bundles.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bookstore(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
) : Parcelable
