/*
 * Nests the user update under a "user" key in the request JSON.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class UpdateUserRequestWrapper(
    @SerializedName("user")
    val user: UpdateUserRequest
)
