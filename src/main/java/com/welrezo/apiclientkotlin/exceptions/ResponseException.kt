package com.welrezo.apiclientkotlin.exceptions

import com.welrezo.apiclientkotlin.requests.Request as c_2

/**
 * Exception regarding a response from Welrezo.
 */
public class ResponseException(
    request: c_2,
    message: String
) : ApiException(message) {

}
