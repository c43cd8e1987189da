/*
 * A plain Exception subclass that carries only the given message.
 */
package com.quadevo.voxa.shared.utils.consumption

class ConsumptionReportException(message: String):Exception(message)
