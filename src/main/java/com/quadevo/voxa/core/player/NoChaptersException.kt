package com.quadevo.voxa.core.player

/**
 * no chapter available exception
 */
class NoChaptersException(
    message:String
) : Exception(message) {
}
