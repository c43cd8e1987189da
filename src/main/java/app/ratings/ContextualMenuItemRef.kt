/*
 * Adapts ContentRatingViewModel.onIconWithTextButtonClick into a two-argument function returning
 * Unit, so the view model's handler can be passed on as a UI callback.
 */
package app.ratings

import app.download.indicator.CardEvent as IconWithTextButtonAction

/**
 * Reference to ContentRatingViewModel.onIconWithTextButtonClick; its Boolean result is dropped.
 */
class ContextualMenuItemRef(
    private val arity: Int,
    private val receiver: ContentRatingViewModel,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int
) : Function2<Any?, IconWithTextButtonAction, Unit> {
    /**
     * Forwards both arguments unchanged to the receiver.
     */
    override fun invoke(p1: Any?, p2: IconWithTextButtonAction) {
        receiver.onIconWithTextButtonClick(p1, p2)
    }
}
