/*
 * Body of a password change: Gson writes the current password, the new one and its confirmation
 * under snake_case keys.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
)
