package app.content.ui

import app.ui.content.UiEvent

/**
 * Ignores every UiEvent, for places that require an event handler.
 */
internal object NoOpObjectConsumer : (UiEvent) -> Unit {
    override operator fun invoke(event: UiEvent) {
    }
}
