/*
 * A do-nothing () -> Unit; variant is neither stored nor read, so the four companion instances
 * behave alike.
 */
package app.billing

class EmptyAction(variant: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val NOOP = EmptyAction(0)
        val SECONDARY_NOOP = EmptyAction(1)
        val TERTIARY_NOOP = EmptyAction(2)
        val QUATERNARY_NOOP = EmptyAction(4)
    }
}
