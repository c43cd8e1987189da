/*
 * Request body with one field that Gson writes as consumed_seconds, for example
 * {"consumed_seconds": 90}.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmitConsumedSecondsRequest(
    @SerializedName("consumed_seconds") val consumedSeconds: Int
) : Parcelable
