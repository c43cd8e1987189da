/*
 * Stateless singleton function that returns null on every call.
 */
package app.lambda

public object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
