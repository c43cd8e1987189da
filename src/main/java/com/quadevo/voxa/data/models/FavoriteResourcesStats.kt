/*
 * Gson-parsed counts of saved, downloaded and finished resources, each null when not given.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class FavoriteResourcesStats(
        @SerializedName("saved")
        val saved: Int? = null,
        val downloaded: Int? = null,
        @SerializedName("finished")
        val finished: Int? = null
)
