package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

/**
 * welrezoId may be null, and Gson by default omits null fields from the JSON.
 */
data class AddFavoriteRequest(
    @SerializedName("resource_id")
    val id: String,
    @SerializedName("welrezo_id")
    val welrezoId: String?,
)
