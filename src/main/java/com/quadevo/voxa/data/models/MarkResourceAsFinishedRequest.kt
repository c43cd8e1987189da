/*
 * Parcelable request body whose resourceId Gson writes under the JSON key resource_id.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class MarkResourceAsFinishedRequest(
    @SerializedName("resource_id") val resourceId: String,
    ) : Parcelable
