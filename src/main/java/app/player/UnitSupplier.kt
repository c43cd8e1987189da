/*
 * A function object that takes no arguments and does nothing.
 */
package app.player

object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}
