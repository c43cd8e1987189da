/*
 * A UiEvent callback that ignores every event it is given.
 */
package app.content.ui

import app.content.ui.UiEvent

internal object NoOpObjectConsumer : (UiEvent) -> Unit {
    override operator fun invoke(event: UiEvent) {
    }
}
