/*
 * Holds the sign-up fields under snake-case JSON keys.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("has_accepted_notifications")
    val hasAcceptedNotifications: Boolean
) {
    /**
     * Reuses the email and password, while the two trailing AuthRequest flags are always true.
     */
    fun toAuthRequest(): AuthRequest = AuthRequest(
        email,
        password,
        true,
        true
    )
}
