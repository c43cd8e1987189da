/*
 * Adapts a two-argument card callback to ContentDetailViewModel.onContextualAction, passing the
 * action and the event through unchanged.
 */
package app.content.detail

import app.download.indicator.CardEvent

class ActionRef(
    private val viewModel: ContentDetailViewModel,
) : (Any?, CardEvent) -> Unit {

    override fun invoke(action: Any?, event: CardEvent) {
        viewModel.onContextualAction(action, event)
    }
}
