/*
 * Lists the referral coupon states, pairing each with a string-resource title for display and the
 * string used for it in JSON.
 */
package com.quadevo.voxa.data.models

import app.download.indicator.UiModel
import app.network.PriceFormat
import app.network.StringResource
import com.google.gson.annotations.SerializedName
import com.quadevo.voxa.R

enum class ReferralCouponStatus private constructor(
  val title: PriceFormat,
  val jsonValue: String
) : UiModel {
  @SerializedName("available") AVAILABLE(title = StringResource(R.string.referral_coupon_status_available, null), jsonValue = "available"),
  @SerializedName("used") USED(title = StringResource(R.string.referral_coupon_status_used, null), jsonValue = "used");

  /**
   * Returns jsonValue, so converting USED to a string yields used, which matches its Gson name.
   */
  override fun toString(): String {
    return jsonValue
  }
}
