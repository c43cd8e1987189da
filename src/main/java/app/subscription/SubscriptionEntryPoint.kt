package app.subscription

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger

/** The subscription screen opened from a content page's gate (a paid title without a subscription). */
object SubscriptionEntryPoint : ActivateSubscriptionFragmentTrigger
