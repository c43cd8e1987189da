/*
 * Represents a use-case outcome as either Success with data or one of three Error kinds; because
 * the hierarchy is sealed, the when in toString is exhaustive without an else.
 */
package com.quadevo.voxa.data.models

sealed class UseCaseResult<out R> {

    data class Success<out T>(val data: T) : UseCaseResult<T>()

    /**
     * Error is typed on Nothing, so out-variance makes any Error a UseCaseResult of every R.
     */
    sealed class Error : UseCaseResult<Nothing>() {
        data class ApiError(val error: ApiErrorWrapper) : Error()
        data class NoInternetConnectivityError(val e: Throwable) : Error()
        data class GenericError(val e: Throwable) : Error()
    }

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error.ApiError -> "ApiError[code ${error.code}: ${error.message}]"
        is Error.NoInternetConnectivityError -> "NoInternetConnectivityError[exception=$e]"
        is Error.GenericError -> "GenericError[exception=$e]"
    }
}
