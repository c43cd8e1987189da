/*
 * Wraps a suspending block so it can be invoked like a function.
 */
package app.home

class HomeLoadLambda(private val block: suspend () -> Unit) {
    suspend operator fun invoke() = block()
}
