/*
 * Request body naming one rating by its id, sent as rating_id.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingReportRequest(
  @SerializedName("rating_id")
  val ratingId: Int
) : Parcelable
