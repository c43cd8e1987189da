/*
 * Billing period values, mapped by Gson from the strings month and year.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

enum class SubscriptionInterval {
    @SerializedName("month")
    MONTH,

    @SerializedName("year")
    YEAR
}
