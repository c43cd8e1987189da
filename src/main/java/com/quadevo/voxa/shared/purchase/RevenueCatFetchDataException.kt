/*
 * Exception for a failed RevenueCat data fetch, with an optional message.
 */
package com.quadevo.voxa.shared.purchase

class RevenueCatFetchDataException(message: String?) : Exception(message)
