/*
 * Names the subscription operation recorded in a PurchaseSubscriptionException message.
 */
package com.quadevo.voxa.shared.purchase

enum class PurchaseSubscriptionExceptionSource {
    ACTIVATE_SUBSCRIPTION,
    MODIFY_SUBSCRIPTION,
    CANCEL_SUBSCRIPTION_DOWNGRADE_OFFER
}
