/*
 * Maps the lowercase JSON status strings to enum constants during Gson parsing.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

enum class RatingStatus {
  @SerializedName("pending")
  PENDING,

  @SerializedName("approved")
  APPROVED,

  @SerializedName("rejected")
  REJECTED
}
