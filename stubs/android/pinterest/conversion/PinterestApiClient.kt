package pinterest.conversion

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the client of Pinterest's conversions API (an ad service that can't be had: its ad
 * account and token belong to the product). Its [api] sends nothing anywhere: it keeps the batches
 * the app sends, in [sent], for this process.
 */
class PinterestApiClient(private val authInterceptor: AuthInterceptor) {
    val api: PinterestApi = object : PinterestApi {
        override suspend fun sendEvents(events: PinterestEventWrapper) {
            sent += events
        }
    }

    companion object {
        /** The batches sent through any client, oldest first. */
        @JvmField
        val sent = CopyOnWriteArrayList<PinterestEventWrapper>()
    }
}

/**
 * Stand-in for the conversions API's authorization (its token is the product's): the stand-in
 * client sends no request, so a request passes unchanged.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
