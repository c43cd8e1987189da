/*
 * Declares the exception type for a failed discount application, carrying only a message.
 */
package com.quadevo.voxa.core.myprofile.discountcoupons

class ApplyDiscountException(message: String) : Exception(message)
