/*
 * Subscription states Gson reads from active, trialing or overdue; Gson turns unrecognised strings
 * into null.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

enum class SubscriptionStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("trialing")
    TRIALING,

    @SerializedName("overdue")
    OVERDUE
}
