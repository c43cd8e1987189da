/*
 * A single shared do-nothing () -> Unit, obtainable only through NO_OP.
 */
package app.onboarding

class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val NO_OP: () -> Unit = NoOpAction()
    }
}
