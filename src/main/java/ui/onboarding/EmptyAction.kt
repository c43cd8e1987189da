/*
 * A no-argument callback that does nothing when it is invoked.
 */
package ui.onboarding

object EmptyAction : Function0<Unit> {
    override operator fun invoke() {

    }
}
