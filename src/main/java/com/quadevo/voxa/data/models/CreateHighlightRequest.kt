/*
 * Carries a new highlight's color, locator string and creation time, which Gson writes under the
 * keys given in SerializedName.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateHighlightRequest(
    @SerializedName("color")
    val color: HighlightColor,
    @SerializedName("locator")
    val locator: String,
    @SerializedName("created_at")
    val createdAt: String
) : Parcelable
