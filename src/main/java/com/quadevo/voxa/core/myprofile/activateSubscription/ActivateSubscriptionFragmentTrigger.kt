/*
 * Marker type for activation screen triggers; it is Serializable so it can be passed in arguments,
 * and @Keep keeps it from being removed by shrinking.
 */
package com.quadevo.voxa.core.myprofile.activateSubscription

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface ActivateSubscriptionFragmentTrigger : Serializable
