/*
 * Holds a device id and token that Gson writes under the keys "id" and "token".
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class UpdateDeviceRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("token")
    val token: String
)
