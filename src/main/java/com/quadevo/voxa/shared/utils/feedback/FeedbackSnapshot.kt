/*
 * A bare Exception subclass; creating one records the current stack trace.
 */
package com.quadevo.voxa.shared.utils.feedback

class FeedbackSnapshot : Exception()
