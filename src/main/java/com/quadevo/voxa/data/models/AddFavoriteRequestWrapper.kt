/*
 * Nests an AddFavoriteRequest under the "favorite_resource" JSON key.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class AddFavoriteRequestWrapper(
    @SerializedName("favorite_resource")
    val request: AddFavoriteRequest
)
