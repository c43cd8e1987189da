/*
 * Parcelable subscription record that Gson fills from JSON keys named in SerializedName; its enum
 * fields resolve through the SerializedName values in the sibling enum files. It also derives a
 * display price and a trial length in whole days from the stored trial date strings.
 */
package com.quadevo.voxa.data.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import logging.DebugLog
import utils.formatPrice
import utils.toInstant
import java.time.Duration

@Parcelize
data class Subscription(
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: SubscriptionStatus?,
    @SerializedName("trial_end") val trialEnd: String? = null,
    @SerializedName("trial_start") val trialStart: String? = null,
    @SerializedName("price") val price: Double,
    @SerializedName("currency") val currency: String?,
    @SerializedName("current_period_end") val currentPeriodEnd: String,
    @SerializedName("cancel_at_period_end") val cancelAtPeriodEnd: Boolean,
    @SerializedName("voucher") val voucher: Voucher?,
    @SerializedName("subscription_type") val type: SubscriptionType?,
    @SerializedName("interval") val interval: SubscriptionInterval?,
    @SerializedName("kind") val kind: SubscriptionKind?,
    @SerializedName("new_product_id") val newProductId: String?,
) : Parcelable {

    fun getPriceWithCurrencyFormatted(context: Context): String {
        return "${context.formatPrice(price)} $currency"
    }

    /**
     * Null unless both trial dates are present and convert via toInstant; toDays truncates, so
     * dates 36 hours apart give 1.
     */
    val daysOfTrial: Int?
        get() = trialStart?.toInstant()?.let { startInstant ->
            trialEnd?.toInstant()?.let { endInstant ->
                try {
                    Duration.between(startInstant, endInstant).toDays().toInt()
                } catch (ex: Exception) {
                    // Any exception while measuring the span is logged and the property becomes
                    // null rather than throwing.
                    DebugLog.logError()
                    null
                }
            }
        }
}
