/*
 * Body for a token refresh request; grantType defaults to refresh_token, so callers usually pass
 * only the refresh token.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
  @SerializedName("refresh_token") val refreshToken: String,
  @SerializedName("grant_type") val grantType: String = "refresh_token"
)
