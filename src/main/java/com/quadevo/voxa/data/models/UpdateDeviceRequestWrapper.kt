/*
 * Nests the device request under a "device" key when Gson serializes it.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class UpdateDeviceRequestWrapper(
    @SerializedName("device")
    val device: UpdateDeviceRequest
)
