/*
 * A shared zero-argument callback that does nothing, for places that require a function.
 */
package reader

object NoOpAction : Function0<Unit> {
	override fun invoke(): Unit = Unit
}
