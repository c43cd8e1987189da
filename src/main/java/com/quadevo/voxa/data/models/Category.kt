/*
 * Holds a category's id, slug, name and page as Gson reads them from JSON under those keys;
 * Parcelable lets it pass through Android bundles.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String,
    @SerializedName("name") val name: String,
    @SerializedName("page") val page: String,
) : Parcelable
