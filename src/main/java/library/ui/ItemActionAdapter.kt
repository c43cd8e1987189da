/*
 * Forwards an item and a card event from the list to the receiver view model's onContextualAction,
 * keeping the argument order.
 */
package library.ui

import app.download.indicator.CardEvent as IconWithTextButtonAction
import app.library.ui.LibraryFilteredListViewModel as LibraryViewModel
import kotlin.jvm.internal.AdaptedFunctionReference

// Bound reference to LibraryViewModel.onIconWithTextButtonClick; the method's result is not passed on.
class ItemActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    (Any?, IconWithTextButtonAction) -> Any? {

    /**
     * The receiver is cast on every call, so a receiver of another type fails here with a cast
     * error.
     */
    override fun invoke(p1: Any?, p2: IconWithTextButtonAction) {
        (receiver as LibraryViewModel).onContextualAction(p1, p2)
    }
}
