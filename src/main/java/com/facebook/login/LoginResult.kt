package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/** Represents the result of a Facebook Login. */
data class LoginResult @JvmOverloads constructor(
    /** The access token from the Facebook login. */
    val accessToken: AccessToken,
    /** The authentication token, which may be null. */
    val authenticationToken: AuthenticationToken? = null,
    /** The permissions that were recently granted. */
    val recentlyGrantedPermissions: Set<String>,
    /** The permissions that were recently denied. */
    val recentlyDeniedPermissions: Set<String>
)
