package app.factory

import app.http.ClientBuilder
import app.http.SessionHandle

/**
 * Each call builds a new SessionHandle around its own fresh ClientBuilder.
 */
object SessionFactory : () -> SessionHandle {
    override fun invoke(): SessionHandle = SessionHandle(ClientBuilder())
}
