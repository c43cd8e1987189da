package com.welrezo.apiclientkotlin.exceptions

/**
 * A general exception regarding the Welrezo SDK
 * @param message The exception message
 */
public open class ApiException(message: String) : Exception(message)
