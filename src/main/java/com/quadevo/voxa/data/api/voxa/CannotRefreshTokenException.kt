/*
 * Carries no message or cause, so its type alone identifies it.
 */
package com.quadevo.voxa.data.api.voxa

class CannotRefreshTokenException : Exception()
