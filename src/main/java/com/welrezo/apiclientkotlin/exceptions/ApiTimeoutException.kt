package com.welrezo.apiclientkotlin.exceptions

import com.welrezo.apiclientkotlin.requests.Request as c_2
import java.io.IOException

/**
 * Indicates that a request was not processed within its timeout.
 */
public class ApiTimeoutException(
    request: c_2,
    e: IOException?
) : ApiIOException(
    request,
    "The request was not processed within ${request.timeout} ms",
    e
)
