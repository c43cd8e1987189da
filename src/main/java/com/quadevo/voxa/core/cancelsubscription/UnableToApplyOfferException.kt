/*
 * A plain Exception subclass whose only data is the message it is given.
 */
package com.quadevo.voxa.core.cancelsubscription

class UnableToApplyOfferException(message: String) : Exception(message)
