/*
 * A callback that does nothing; NO_OP holds one shared instance.
 */
package app.preferences2

internal class EmptyAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val NO_OP = EmptyAction()
    }
}
