/*
 * Subcategory model that Gson fills from the id, slug and name keys, and that can be put in a
 * Parcel.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subcategory(
  @SerializedName("id") val id: Int,
  @SerializedName("slug") val slug: String,
  @SerializedName("name") val name: String
) : Parcelable
