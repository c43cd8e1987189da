/*
 * Names each action a subscription-details button can take: modifying a subscription, or
 * activating, reactivating or updating payment details per provider.
 */
package com.quadevo.voxa.core.myprofile.myAccount

enum class SubscriptionDetailsButtonAction {
    MODIFY_SUBSCRIPTION,
    ACTIVATE_FIRST_GOOGLE_SUBSCRIPTION,
    ACTIVATE_SUBSEQUENT_GOOGLE_SUBSCRIPTION,
    REACTIVATE_GOOGLE_SUBSCRIPTION,
    UPDATE_GOOGLE_PAYMENT_DETAILS,
    REACTIVATE_STRIPE_SUBSCRIPTION,
    UPDATE_STRIPE_PAYMENT_DETAILS,
    REACTIVATE_APPLE_SUBSCRIPTION
}
