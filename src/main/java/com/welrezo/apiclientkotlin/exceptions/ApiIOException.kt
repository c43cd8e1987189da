package com.welrezo.apiclientkotlin.exceptions

import com.welrezo.apiclientkotlin.requests.Request as c_2
import java.io.IOException

/**
 * A general exception regarding communication with Welrezo
 */
public open class ApiIOException(
    request: c_2,
    message: String?,
    e: IOException?
) : ApiException(message ?: e?.message ?: "Request unexpectedly failed")
