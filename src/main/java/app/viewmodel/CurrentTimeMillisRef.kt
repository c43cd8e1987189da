/*
 * Singleton function that returns wall-clock time in milliseconds from System.currentTimeMillis.
 */
package app.viewmodel

public object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
