/*
 * Callback that discards its value; onNetworkAvailable passes it when no caller needs the result.
 */
package app.network

object NoOpStringCallback : (String?) -> Unit {
    override fun invoke(p1: String?) {
    }
}
