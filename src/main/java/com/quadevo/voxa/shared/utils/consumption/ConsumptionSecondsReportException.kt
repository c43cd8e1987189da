/*
 * A separate type, so catch blocks can tell it from ConsumptionReportException.
 */
package com.quadevo.voxa.shared.utils.consumption

class ConsumptionSecondsReportException(message: String): Exception(message)
