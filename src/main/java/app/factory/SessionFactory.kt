/*
 * Provides a new OkHttp client with default settings on every call.
 */
package app.factory

import okhttp3.OkHttpClient.Builder as ClientBuilder
import okhttp3.OkHttpClient as SessionHandle

object SessionFactory : () -> SessionHandle {
    override fun invoke(): SessionHandle = ClientBuilder().build()
}
