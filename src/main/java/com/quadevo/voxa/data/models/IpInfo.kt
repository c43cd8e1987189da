/*
 * Gson model reading only the country JSON field, null when absent.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class IpInfo(
    @SerializedName("country") val country: String?
)
