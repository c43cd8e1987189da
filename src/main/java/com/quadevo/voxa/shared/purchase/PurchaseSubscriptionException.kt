/*
 * Exception whose message joins source and text, e.g. "source: MODIFY_SUBSCRIPTION | message: x".
 */
package com.quadevo.voxa.shared.purchase

class PurchaseSubscriptionException(
    message: String,
    source: PurchaseSubscriptionExceptionSource
) : Exception("source: $source | message: $message")
