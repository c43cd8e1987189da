/*
 * Works out one header-derived value when invoked. Selector 0 parses Cache-Control directives from
 * all headers, and any other selector parses Content-Type into a MediaType, giving null when the
 * header is missing or malformed.
 */
package http

import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ContentTypeProvider(
    private val request: Request,
    private val selector: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when(selector) {
            0 -> {
                CacheControl.parse(request.headers)
            }
            else -> {
                val value = request.headers["Content-Type"]
                value?.let { str ->
                    str.toMediaTypeOrNull()
                }
            }
        }
    }
}
