/*
 * Referral coupon as read from JSON; usedAt and isSeen are nullable, so absent values stay null.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class ReferralCoupon(
  @SerializedName("id") val id: Int,
  @SerializedName("used_at") val usedAt: String?,
  @SerializedName("created_at") val createdAt: String?,
  @SerializedName("is_seen") val isSeen: Boolean?,
)
