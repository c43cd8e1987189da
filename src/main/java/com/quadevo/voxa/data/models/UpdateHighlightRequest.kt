/*
 * Carries the new highlight color as a Parcelable request body that Gson serializes under the
 * "color" key.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateHighlightRequest(
    @SerializedName("color")
    val color: HighlightColor,
) : Parcelable
