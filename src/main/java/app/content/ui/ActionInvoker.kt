/*
 * Bundles a CardAction handler with one item into a no-argument callback.
 */
package app.content.ui

internal class ActionInvoker(
    private val action: (CardAction) -> Unit,
    private val item: CardAction
) : () -> Unit {
    override fun invoke() {
        action(item)
    }
}
