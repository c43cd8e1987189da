/*
 * Holds a single DRM token string read from the JSON key token.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DRMToken(
    @SerializedName("token")
    val token: String
) : Parcelable
