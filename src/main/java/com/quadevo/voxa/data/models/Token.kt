/*
 * Holds a token response that Gson decodes from snake_case keys; the expiry and creation fields
 * are Double, so fractional JSON numbers also decode.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Token(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Double,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("created_at")
    val createdAt: Double
) : Parcelable
