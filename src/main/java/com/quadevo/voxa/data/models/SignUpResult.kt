/*
 * Holds the sign-up response: account strings that default to empty, plus a credentials token.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class SignUpResult(
    val id: String = "",
    val email: String = "",
    @SerializedName("license_password")
    val licensePassword: String = "",
    val credentials: Token
)
