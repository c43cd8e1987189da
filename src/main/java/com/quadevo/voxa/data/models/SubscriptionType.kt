/*
 * Billing channel, mapped from apple, stripe or google; only stripe has isRevenueCatManaged set to
 * false.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

enum class SubscriptionType(val isRevenueCatManaged: Boolean) {
    @SerializedName("apple")
    APPLE(isRevenueCatManaged = true),

    @SerializedName("stripe")
    STRIPE(isRevenueCatManaged = false),

    @SerializedName("google")
    GOOGLE(isRevenueCatManaged = true)
}
