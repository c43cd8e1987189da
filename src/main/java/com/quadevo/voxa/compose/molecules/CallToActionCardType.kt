/*
 * Lists the two call-to-action card kinds: subscription and referral.
 */
package com.quadevo.voxa.compose.molecules

enum class CallToActionCardType {
    SUBSCRIPTION,
    REFERRAL,
}
