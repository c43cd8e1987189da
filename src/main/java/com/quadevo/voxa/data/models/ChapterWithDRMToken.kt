/*
 * Holds a chapter's Gson-mapped id with nullable media URL, Widevine license URL and token.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class ChapterWithDRMToken(
    @SerializedName("id") val id: Int,
    @SerializedName("url") val url: String?,
    @SerializedName("widevine_license_url") val widevineLicenseUrl: String?,
    @SerializedName("token") val token: String?
)
