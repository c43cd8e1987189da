/*
 * Does nothing when invoked, for every instance.
 */
package app.ui3

internal class UnitThunk(kind: Int) : Function0<Unit> {
    companion object {
        val FIRST = UnitThunk(1)
        val SECOND = UnitThunk(2)
    }

    override fun invoke() {
    }
}
