package com.welrezo.apiclientkotlin

import com.google.gson.Gson
import com.welrezo.apiclientkotlin.exceptions.ApiException
import com.welrezo.apiclientkotlin.exceptions.ApiIOException
import com.welrezo.apiclientkotlin.exceptions.ApiTimeoutException
import com.welrezo.apiclientkotlin.exceptions.ResponseException
import com.welrezo.apiclientkotlin.requests.Request
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the Welrezo Kotlin API client (com.welrezo.apiclientkotlin: Welrezo is an outside
 * recommendation service whose client library can't be had; the first commit holds only its
 * exceptions and type tokens). Only what the app calls: [send] posts a request's JSON to the
 * database's API on OkHttp's threads and hands the parsed answer, or an [ApiException], to its
 * callbacks. The API is wherever the setting `welrezo.baseUri` (a system property) says: the
 * backend stand-in (stubs/server) answers it under `/welrezo/`. Without the setting, requests fail
 * as with no network.
 */
class WelrezoClient(val databaseId: String) {
    private val http = OkHttpClient()

    fun send(request: Request, callback: (Any?) -> Unit = {}, errorCallback: (ApiException) -> Unit = {}) {
        val baseUri = System.getProperty("welrezo.baseUri")
            ?: return errorCallback(ApiIOException(request, "No Welrezo API is set (welrezo.baseUri)", null))
        val call = http.newBuilder().callTimeout(request.timeout, TimeUnit.MILLISECONDS).build().newCall(
            okhttp3.Request.Builder().url(baseUri.trimEnd('/') + "/" + databaseId + request.path)
                .post(Gson().toJson(request.bodyParameters()).toRequestBody("application/json".toMediaType()))
                .build()
        )
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) =
                errorCallback(if (e is InterruptedIOException) ApiTimeoutException(request, e) else ApiIOException(request, null, e))

            override fun onResponse(call: Call, response: Response) = response.use {
                val body = it.body?.string().orEmpty()
                if (!it.isSuccessful) errorCallback(ResponseException(request, "${it.code}: $body"))
                else callback(Gson().fromJson<Any>(body, `WelrezoClient$send$1$invoke$$inlined$processResponse$1`().type))
            }
        })
    }
}
