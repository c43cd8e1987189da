/*
 * An item callback that ignores its argument, for places that need no reaction.
 */
package app.content.ui

internal object NoOpItemConsumer : (ItemModel) -> Unit {
    override operator fun invoke(item: ItemModel) {
    }
}
