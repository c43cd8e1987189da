package app.auth

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Plain downloads by absolute URL through the app's HTTP client. */
interface GenericRetrofitAPI {
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody

    @GET
    suspend fun downloadImage(@Url url: String): ResponseBody
}
