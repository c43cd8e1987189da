/*
 * Enumerates four sign-in platforms: Google, Apple, Facebook and email.
 */
package com.quadevo.voxa.compose.atoms

enum class AuthPlatform {
    GOOGLE, APPLE, FACEBOOK, EMAIL
}
