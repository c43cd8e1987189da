package app.content.ui

/**
 * Shared UiEvent handler that ignores every event it receives.
 */
internal object ErrorActionLambda : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        // No-op
    }
}
