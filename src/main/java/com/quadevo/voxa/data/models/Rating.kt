/*
 * Holds one rating as read from JSON by Gson; it is Parcelable so it can be passed between Android
 * components.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field except id is nullable, so a missing JSON value can be held as null.
 */
@Parcelize
data class Rating(
  @SerializedName("id") val id: Int,
  @SerializedName("score") val score: Float?,
  @SerializedName("comment") val comment: String?,
  @SerializedName("name") val name: String?,
  @SerializedName("created_at") val createdAt: String?,
  @SerializedName("status") val status: RatingStatus?
) : Parcelable
