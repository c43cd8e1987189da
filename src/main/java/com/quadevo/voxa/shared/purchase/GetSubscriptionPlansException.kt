/*
 * Exception raised when subscription plans cannot be fetched, with an optional message.
 */
package com.quadevo.voxa.shared.purchase

class GetSubscriptionPlansException(message: String?): Exception(message)
