/*
 * Holds a subscription plan that Gson fills from snake_case JSON keys and that travels as a
 * Parcelable. Its helper returns the context-formatted price, a space, then the currency string.
 */
package com.quadevo.voxa.data.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import utils.formatPrice

@Parcelize
data class StripeSubscriptionPlan(
    @SerializedName("id") val id: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("interval") val interval: SubscriptionInterval,
    @SerializedName("trial_period_days") val trialPeriodDays: Int
) : Parcelable {
  /**
   * Returns the [price] formatted for [context] followed by [currency]
   */
  fun getPriceWithCurrencyFormatted(context: Context) =
      "${context.formatPrice(price)} $currency"
}
