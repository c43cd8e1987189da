/*
 * Credentials serialized by Gson. The two @Transient flags are left out, so the JSON holds only
 * email and password.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @Transient val syncNewsletterOptionWithAnalytics: Boolean = false,
    @Transient val fromSignUp: Boolean = false
)
