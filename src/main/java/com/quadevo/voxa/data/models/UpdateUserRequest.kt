/*
 * Holds a partial user update in which both fields default to null, and a default Gson instance
 * leaves null fields out of the JSON.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class UpdateUserRequest(
    @SerializedName("has_accepted_notifications")
    val hasAcceptedNotifications : Boolean? = null,
    @SerializedName("name")
    val name : String? = null,
)
