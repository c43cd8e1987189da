package app.usecase

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.quadevo.voxa.data.models.ApiErrorWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import retrofit2.HttpException
import java.io.IOException

/**
 * The error result for a failed call: an HTTP error with the API's error body becomes ApiError, a
 * failure to reach the server NoInternetConnectivityError, anything else GenericError.
 */
fun Throwable.toUseCaseError(): UseCaseResult.Error = when (this) {
    is HttpException -> apiError()?.let { UseCaseResult.Error.ApiError(it) } ?: UseCaseResult.Error.GenericError(this)
    is IOException -> UseCaseResult.Error.NoInternetConnectivityError(this)
    else -> UseCaseResult.Error.GenericError(this)
}

private fun HttpException.apiError(): ApiErrorWrapper? = try {
    response()?.errorBody()?.string()?.let { Gson().fromJson(it, ApiErrorWrapper::class.java) }
} catch (e: JsonParseException) {
    null
}
