/*
 * Adapts a UrlLoader, reached by casting owner.C, into a (String) -> Any? function: id 0 calls
 * load, any other id calls loadAlternative.
 */
package app.push

import app.bitmap.UrlLoader
import com.google.firebase.messaging.s_2

class UrlHandlerLambda(
    private val owner: s_2,
    private val id: Int,
) : (String) -> Any? {
    override fun invoke(url: String): Any? {
        return when (id) {
            0 -> (owner.C as UrlLoader).load(url)
            else -> (owner.C as UrlLoader).loadAlternative(url)
        }
    }
}
